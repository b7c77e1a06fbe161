package app.layout;

import app.graph.PointList;

/**
 * An entry of ColumnLayout's sweep along x: a node's start or end, a span marker or an edge port.
 * It sits at position and reaches to end().
 */
public abstract class Interval {
    public double position;

    protected Interval(double position) {
        this.position = position;
    }

    public double end() {
        return position;
    }

    /**
     * Takes this entry into the sweep. Nodes join col, whose bounds grow over them, and are entered
     * in columns by node index; row keeps the edge segments that cross the sweep line, so that a
     * cut there closes col with row as its crossings. ports holds each edge's ports by edge index.
     * No entry needs left: ColumnLayout hands in an empty list and never reads it.
     */
    public abstract void process(PointList left, PointList row, Column col, Port[][] ports,
            Column[] columns);
}
