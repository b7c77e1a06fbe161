/*
 * A path that paints itself into a Graphics2D and reports integer bounds.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface ConnectorPath {
    void paint(Graphics2D g);
    Rectangle getBounds();
}
