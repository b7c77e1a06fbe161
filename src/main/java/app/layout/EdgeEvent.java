package app.layout;

import java.awt.geom.Rectangle2D;

import app.geom.Rectangles;
import app.graph.Endpoint;
import app.graph.Node;
import app.graph.PointList;

/**
 * The start (left side) or the end (right side) of a node in ColumnLayout's sweep.
 */
public class EdgeEvent extends Interval {
    public boolean opening;
    private final Endpoint node;

    public EdgeEvent(Endpoint node, double position, boolean opening) {
        super(position);
        this.node = node;
        this.opening = opening;
    }

    private NodeInfo info() {
        return ((LayoutGraph) ((Node) node).getGraph()).getNodeInfo(node);
    }

    /** A start reaches to the node's right side. */
    public double end() {
        return opening ? position + info().getWidth() : position;
    }

    /** At its start the node joins the column, which grows over the node's box. */
    public void process(PointList left, PointList row, Column col, Port[][] ports,
            Column[] columns) {
        if (!opening) {
            return;
        }
        NodeInfo info = info();
        columns[node.index()] = col;
        col.nodes.add(node);
        Rectangles.union(col.bounds, new Rectangle2D.Double(info.getX(), info.getY(),
                info.getWidth(), info.getHeight()), col.bounds);
    }
}
