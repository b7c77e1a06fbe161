package app.layout;

import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.EdgeRecord;
import app.graph.ListCell;
import app.graph.NodeCursor;
import app.graph.PointList;

/**
 * A transform of a whole layout that can be undone: mode 1 turns it by a quarter turn, (x, y) to
 * (-y, x), which swaps the width and the height of the layout and of each node; mode 2 mirrors it top
 * to bottom. The mirror and then the quarter turn, as ColumnLayout's flipped mode applies them,
 * swap x and y, so the sweep runs top to bottom and the columns come out side by side.
 */
public class Sweep {
    private final byte mode;

    public Sweep(byte mode) {
        this.mode = mode;
    }

    public void apply(LayoutGraph g) {
        transform(g, false);
    }

    public void undo(LayoutGraph g) {
        transform(g, true);
    }

    private Point map(Point p, boolean back) {
        if (mode == 2) {
            return new Point(p.x, -p.y);
        }
        return back ? new Point(p.y, -p.x) : new Point(-p.y, p.x);
    }

    private void transform(LayoutGraph g, boolean back) {
        for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
            NodeInfo info = g.getNodeInfo(c.node());
            double w = info.getWidth();
            double h = info.getHeight();
            Point center = map(new Point(info.getX() + w / 2, info.getY() + h / 2), back);
            if (mode == 1) {
                info.setWidth(h);
                info.setHeight(w);
            }
            info.setLocation(center.x - info.getWidth() / 2, center.y - info.getHeight() / 2);
        }
        for (EdgeCursor c = g.edges(); c.ok(); c.next()) {
            EdgeRecord e = c.edge();
            g.setSourceOffset(e, map(g.getSourceOffset(e), back));
            g.setTargetOffset(e, map(g.getTargetOffset(e), back));
            PointList points = new PointList();
            for (ListCell l = g.getPoints(e).firstCell(); l != null; l = l.next()) {
                points.add(map((Point) l.value(), back));
            }
            g.setPoints(e, points);
        }
    }
}
