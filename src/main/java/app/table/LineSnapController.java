package app.table;

import app.geom.Point;

/**
 * Creates the snap finders of fixed snap lines that run between two anchors.
 */
public class LineSnapController {
    /**
     * A point that moves by a share of the offset: 0 keeps it fixed, 1 moves it with the point.
     */
    public static class Anchor {
        private final double x;
        private final double y;
        private final double share;

        public Anchor(double x, double y, double share) {
            this.x = x;
            this.y = y;
            this.share = share;
        }

        public double mapX(double dx) {
            return x + share * dx;
        }

        public double mapY(double dy) {
            return y + share * dy;
        }
    }

    private final Anchor first;
    private final Anchor second;

    public LineSnapController(Anchor first, Anchor second) {
        this.first = first;
        this.second = second;
    }

    static Anchor getFirstAnchor(LineSnapController c) {
        return c.first;
    }

    static Anchor getSecondAnchor(LineSnapController c) {
        return c.second;
    }

    /**
     * A fixed snap line drawn from the point toward the snapped rectangle.
     */
    public SnapFinder createFinder(double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source,
            byte orientation, byte kind, Point point) {
        return new FixedSnapLineFinder(this, snapValue, path, horizontal, weight, source,
                new ConnectorLineView(orientation, kind, point, source, 1));
    }

    /**
     * A fixed snap line over start..end from its origin, with a band from topY to bottomY across it.
     */
    public SnapFinder createFinder(double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source,
            byte orientation, byte kind, Point origin, double start, double end, double topY, double bottomY) {
        return new FixedSnapLineFinder(this, snapValue, path, horizontal, weight, source,
                new PortBoundsView(orientation, kind, origin, start, end, source, 1, topY, bottomY));
    }
}
