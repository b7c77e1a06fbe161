package app.table;

public class GridPainter {
    public static void drawSegment(java.awt.Graphics2D g, double x1, double y1, double x2, double y2) {}
    public app.geom.Point getOrigin() { return null; }
}
