/*
 * Keeps an ordered list of points; the four-argument constructor makes a two-point line.
 */
package app.table;

import app.geom.Point;
import app.graph.ListCell;
import app.graph.PointList;

/**
 * A polyline of points.
 */
public class Path {
    private final PointList points = new PointList();

    public Path() {
    }

    public Path(double x1, double y1, double x2, double y2) {
        add(new Point(x1, y1));
        add(new Point(x2, y2));
    }

    public void add(Point p) {
        points.add(p);
    }

    /**
     * Adds the points of another path after these.
     */
    public void append(Object other) {
        // A non-Path argument throws ClassCastException, and the same point objects are added, so
        // both paths share them.
        for (ListCell c = ((Path) other).points.firstCell(); c != null; c = c.next()) {
            points.add(c.value());
        }
    }
}
