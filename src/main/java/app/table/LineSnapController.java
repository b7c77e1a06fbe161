package app.table;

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
     * The snap line must be a guide that builds connector paths (a PortShape).
     */
    public SnapFinder createFinder(double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source,
            Guideline snapLine) {
        return new FixedSnapLineFinder(this, snapValue, path, horizontal, weight, source, snapLine);
    }
}
