/*
 * Treats a point list whose elements are connector paths as one composite path: paint hands the
 * graphics to each element in list order, and getBounds unions every element's rectangle into one.
 * When LayoutSettings.flag is set, both stop early instead of covering the whole list.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import app.graph.PointIterator;
import app.graph.PointList;
import app.geom.Rectangles;

class ShapeGroup extends PointList implements ConnectorPath {

    public void paint(Graphics2D g2d) {
        boolean flag = LayoutSettings.flag;
        PointIterator it = cursor();
        while (it.ok()) {
            ConnectorPath cp = (ConnectorPath) it.current();
            cp.paint(g2d);
            it.next();
            if (flag) {
                break;
            }
        }
    }

    public Rectangle getBounds() {
        boolean flag = LayoutSettings.flag;
        if (isEmpty()) {
            // An empty group gets width and height -1, which Rectangle.isEmpty reports as empty.
            return new Rectangle(0, 0, -1, -1);
        }
        PointIterator it = cursor();
        Rectangle bounds = ((ConnectorPath) it.current()).getBounds().getBounds();
        it.next();
        while (it.ok()) {
            Rectangle other = ((ConnectorPath) it.current()).getBounds();
            if (flag) {
                return other;
            }
            Rectangles.union(other, bounds, bounds);
            it.next();
            if (flag) {
                break;
            }
        }
        return bounds;
    }

}
