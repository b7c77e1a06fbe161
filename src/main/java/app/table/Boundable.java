/*
 * Declares two label operations: merging its bounds into a rectangle, and a point test.
 */
package app.table;

import java.awt.geom.Rectangle2D;

public interface Boundable {
    void unionBounds(LabelModel label, Rectangle2D boundary);
    boolean containsPoint(LabelModel label, double x, double y);
}
