package app.layout;

import java.awt.geom.Rectangle2D;

import app.geom.Point;
import app.geom.Rectangles;
import app.graph.EdgeRecord;
import app.graph.PointList;

/**
 * A point of an edge's path in ColumnLayout's sweep: its source (type 0), a bend (type 1) or its
 * target (type 2). A bend's index is its place among the bends and the target's is the bend count,
 * so path point index holds the path point before this one. value is the y where the edge crosses
 * a column border, segment its lane there.
 */
public class Port extends Interval {
    public Column column;
    public int segment;
    public double value;
    private final EdgeRecord edge;
    private final Point point;
    private int index;
    private final byte type;

    public Port(EdgeRecord edge, Point point, int index, byte type) {
        super(point.x);
        this.edge = edge;
        this.point = point;
        this.index = index;
        this.type = type;
        value = point.y;
    }

    public Point getPoint() {
        return point;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public EdgeRecord getEdge() {
        return edge;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The port joins the column, which grows over its point. Each path segment at this port that
     * runs on to the right enters the row, and each that comes from the left leaves it. In the row
     * a segment stands as the port it leads into, the first one as the source, as newColumn reads
     * them.
     */
    public void process(PointList left, PointList row, Column col, Port[][] ports,
            Column[] columns) {
        column = col;
        Rectangles.union(col.bounds, new Rectangle2D.Double(point.x, point.y, 0, 0), col.bounds);
        Port[] path = ports[edge.index()];
        int i = type == 0 ? 0 : index + 1;
        if (i > 0) {
            cross(row, path[i - 1], i == 1 ? path[0] : this);
        }
        if (i < path.length - 1) {
            cross(row, path[i + 1], i == 0 ? this : path[i + 1]);
        }
    }

    private void cross(PointList row, Port other, Port segment) {
        if (other.position > position) {
            row.add(segment);
        } else if (other.position < position) {
            row.remove(segment);
        }
    }
}
