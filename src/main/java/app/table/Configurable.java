/*
 * Combines rendering and bounds operations with a label's text and icon boxes and two paint calls,
 * each given the box to draw in.
 */
package app.table;

import app.geom.Box;
import java.awt.Graphics2D;

public interface Configurable extends Renderable, Boundable {
    Box textBounds(Label label);
    Box iconBounds(Label label);
    void paintFilled(Label label, Graphics2D g, double x, double y, double width, double height);
    void paint(Label label, Graphics2D g, double x, double y, double width, double height);
}
