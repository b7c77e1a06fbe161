/*
 * Represents an alignment line through an origin point that can report its bounds and paint
 * itself, with small crosses at both ends of its span and at the origin. Orientation 1 makes it a
 * vertical line at origin.x whose span is in y values; any other orientation makes it horizontal
 * at origin.y, with the span in x values. The span is either passed in or defaults to 1000 units
 * either side of the origin, and setStart and setEnd can move it later. When
 * LayoutSettings.alternateFlow is set, each vertical branch carries on into the horizontal code
 * that follows it.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import app.geom.Point;

public class Guideline implements ConnectorPath {

    // Orientation
    private final byte orientation;
    private final byte kind;
    private Object owner;

    private final Point origin;
    /**
     * Span along the line's own axis: y values for orientation 1, x values otherwise.
     */
    private double start, end;
    private double scale = 1F;

    public static final byte NONE = 0;

    public static final byte LEFT = 1;
    /**
     * CENTER has the same value as LEFT, so a comparison against one also matches the other.
     */
    public static final byte CENTER = LEFT;
    public static final byte RIGHT = 2;

    /**
     * TOP, BOTTOM and MIDDLE are separate bits (4, 8 and 16), while LEFT and RIGHT use 1 and 2.
     */
    public static final byte TOP = 4;
    public static final byte BOTTOM = 8;
    public static final byte MIDDLE = 16;

    /**
     * Extra length drawn past each end of the span and included in the bounds.
     */
    private static final int MARGIN = 10;

    public Guideline(byte orientation, byte kind, Point origin, Object owner, double scale) {
        this.orientation = orientation;
        this.kind = kind;
        this.origin = origin;
        this.owner = owner;
        this.scale = scale;

        // orientation 1 runs along the y axis
        if (orientation == 1) {
            // Default span is 1000 either side of the origin; for example, origin.y 200 gives a
            // span from -800 to 1200.
            start = origin.y - 1000;
            end = origin.y + 1000;
            // With alternateFlow set, execution continues and the span is replaced by the x-based
            // span below.
            if (!LayoutSettings.alternateFlow) return;
        }

        start = origin.x - 1000;
        end = origin.x + 1000;
    }

    public Guideline(byte orientation, byte kind, Point origin, double start, double end, Object owner, double scale) {
        this.orientation = orientation;
        this.kind = kind;
        this.origin = origin;
        this.start = start;
        this.end = end;
        this.owner = owner;
        this.scale = scale;
    }

    public double getScale() {
        return scale;
    }

    public Point getOrigin() {
        return origin;
    }

    public byte getOrientation() {
        return orientation;
    }

    public byte getKind() {
        return kind;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public Rectangle getBounds() {
        Line2D.Double shape;
        Point p = getOrigin();
        {
            if (orientation == 1) {
                // Bounds are padded by 5 across the line and by MARGIN along it; for example, a
                // vertical line at x 100 spanning 0 to 50 gives a box from (95, -10) to (105, 60).
                shape = new Line2D.Double(p.x - 5, start - MARGIN, p.x + 5, end + MARGIN);
                if (!LayoutSettings.alternateFlow) return shape.getBounds();
            }
            shape = new Line2D.Double(start - MARGIN, p.y - 5, end + MARGIN, p.y + 5);
        }
        return shape.getBounds();
    }

    public void paint(Graphics2D g) {
        Line2D.Double shape;

        Point p = getOrigin();
        double x_0 = p.x;
        double y_0 = p.y;

        {
            if (orientation == 1) {
                shape = new Line2D.Double(x_0, start - MARGIN, x_0, end + MARGIN);

                // The crosses mark the exact span ends, while the drawn line runs MARGIN past each
                // of them.
                drawCross(g, x_0, start);
                drawCross(g, x_0, end);
                if (!LayoutSettings.alternateFlow) {
                    g.draw(shape);
                    drawCross(g, x_0, y_0);
                    return;
                }
            }
            shape = new Line2D.Double(start - MARGIN, y_0, end + MARGIN, y_0);

            drawCross(g, start, y_0);
            drawCross(g, end, y_0);
            g.draw(shape);
            drawCross(g, x_0, y_0);
        }
    }

    /**
     * Draws an X from two diagonals, 6 units wide and high, centred on (x, y).
     */
    static void drawCross(Graphics2D g, double x, double y) {
        g.draw(new Line2D.Double(x - 3, y - 3, x + 3, y + 3));
        g.draw(new Line2D.Double(x - 3, y + 3, x + 3, y - 3));
    }

    public Object getOwner() {
        return owner;
    }
}
