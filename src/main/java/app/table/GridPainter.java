package app.table;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import app.geom.Point;

/**
 * The grid of a view, laid out from its origin. Snap finders measure a point's offset from that
 * origin.
 */
public class GridPainter {
    private static final Stroke DASHED = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            10f, new float[] {3f, 3f}, 0f);

    private final Point origin;

    public GridPainter(Point origin) {
        this.origin = origin;
    }

    public Point getOrigin() {
        return origin;
    }

    /**
     * A line of the grid through the point over from..to; orientation 1 runs along y.
     */
    public Guideline createGridLine(byte orientation, Point point, double from, double to) {
        return new GridLine(orientation, point, from, to);
    }

    /**
     * Draws a dashed segment between two guides, restoring the stroke.
     */
    public static void drawSegment(Graphics2D g, double x1, double y1, double x2, double y2) {
        Stroke old = g.getStroke();
        g.setStroke(DASHED);
        g.draw(new Line2D.Double(x1, y1, x2, y2));
        g.setStroke(old);
    }
}
