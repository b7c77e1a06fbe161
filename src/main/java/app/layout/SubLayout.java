package app.layout;

import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.EdgeRecord;
import app.graph.ListCell;
import app.graph.PointList;

/**
 * The last step of ColumnLayout, run on its result: drops the bends that the routing around the
 * columns leaves on a straight line between their neighbours, doubled points included.
 */
public class SubLayout {
    public SubLayout() {
    }

    public void doLayout(LayoutGraph g) {
        for (EdgeCursor c = g.edges(); c.ok(); c.next()) {
            EdgeRecord e = c.edge();
            PointList kept = new PointList();
            Point prev = g.getSourcePoint(e);
            for (ListCell l = g.getPoints(e).firstCell(); l != null; l = l.next()) {
                Point p = (Point) l.value();
                Point next = l.next() != null ? (Point) l.next().value() : g.getTargetPoint(e);
                if (!between(prev, p, next)) {
                    kept.add(p);
                    prev = p;
                }
            }
            g.setPoints(e, kept);
        }
    }

    /** Whether p lies on the segment from a to b. */
    private static boolean between(Point a, Point p, Point b) {
        double cross = (p.x - a.x) * (b.y - a.y) - (p.y - a.y) * (b.x - a.x);
        double dot = (a.x - p.x) * (b.x - p.x) + (a.y - p.y) * (b.y - p.y);
        return Math.abs(cross) < 1e-9 * (1 + Math.abs(a.x - b.x) + Math.abs(a.y - b.y)) && dot <= 0;
    }
}
