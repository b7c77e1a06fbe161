package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle helpers in which a rectangle of negative width or height counts as empty.
 */
public final class Rectangles {
    private Rectangles() {
    }

    /**
     * Stores the union of a and b in result, which may be one of them. An empty rectangle adds
     * nothing; the union of two empty ones is empty.
     */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D result) {
        if (a.getWidth() < 0 || a.getHeight() < 0) {
            result.setRect(b);
        } else if (b.getWidth() < 0 || b.getHeight() < 0) {
            result.setRect(a);
        } else {
            double x = Math.min(a.getMinX(), b.getMinX());
            double y = Math.min(a.getMinY(), b.getMinY());
            double maxX = Math.max(a.getMaxX(), b.getMaxX());
            double maxY = Math.max(a.getMaxY(), b.getMaxY());
            result.setRect(x, y, maxX - x, maxY - y);
        }
    }
}
