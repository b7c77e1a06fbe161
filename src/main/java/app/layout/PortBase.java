package app.layout;

import app.graph.PointList;

/**
 * Marks the start or the end of a span of overlapping nodes in ColumnLayout's sweep. The start
 * marker's value is set to the span's end, so the whole span reaches to end().
 */
public class PortBase extends Interval {
    public double value;

    public PortBase(double position, boolean opening) {
        super(position);
        value = position;
    }

    public double end() {
        return value;
    }

    /** A marker only bounds its span, through end(); it changes nothing here. */
    public void process(PointList left, PointList row, Column col, Port[][] ports,
            Column[] columns) {
    }
}
