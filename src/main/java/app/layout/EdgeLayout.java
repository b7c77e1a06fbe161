package app.layout;

import app.geom.Point;
import app.graph.PointList;

/**
 * An edge's layout: the offsets of its ends from their nodes' centers and its bend points.
 */
public class EdgeLayout {
    Point sourceOffset = new Point(0, 0);
    Point targetOffset = new Point(0, 0);
    PointList points = new PointList();

    public int pointCount() {
        return points.size();
    }
}
