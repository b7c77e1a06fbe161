package app.layout;

public class Column {
    public java.awt.geom.Rectangle2D.Double bounds;
    public double dx;
    public double dy;
    public double x;
    public int index;
    public app.graph.PointList crossings;
    public app.graph.PointList nodes;
    public app.graph.PointList ports;
    public Column(double x) {
    }
}
