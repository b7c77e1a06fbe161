package app.layout;

import java.awt.geom.Rectangle2D;

import app.graph.PointList;

/**
 * A column of ColumnLayout: the nodes and bounds of one piece of the wide layout, the x of its right
 * border, its offset (dx, dy) in the stacked result, the edge segments that cross its right border
 * (crossings) and the ports placed on that border (ports).
 */
public class Column {
    /** Empty (negative width) until something is added. */
    public Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
    public double dx;
    public double dy;
    public double x;
    public int index;
    public PointList crossings;
    public PointList nodes = new PointList();
    public PointList ports = new PointList();

    public Column(double x) {
        this.x = x;
    }
}
