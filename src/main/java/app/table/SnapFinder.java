package app.table;

import app.geom.Point;

/**
 * A snap candidate: the value it snaps to, the path that shows it, its axis, its weight among
 * other candidates and the object it comes from. Each finder turns a point into the path to paint.
 */
public abstract class SnapFinder {
    final double snapValue;
    final ConnectorPath path;
    final boolean horizontal;
    final double weight;
    final Object source;

    SnapFinder(double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source) {
        this.snapValue = snapValue;
        this.path = path;
        this.horizontal = horizontal;
        this.weight = weight;
        this.source = source;
    }

    public abstract ConnectorPath computeSnap(GridPainter painter, Point point);
}
