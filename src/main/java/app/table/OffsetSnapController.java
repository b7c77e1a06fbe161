package app.table;

import java.awt.Color;

/**
 * Creates the snap finders whose paths follow the point's offset from the grid's origin, and
 * holds the colour their paths are painted in.
 */
public class OffsetSnapController {
    private final Color color;

    public OffsetSnapController(Color color) {
        this.color = color;
    }

    Color getColor() {
        return color;
    }

    public SnapFinder createFinder(double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source) {
        return new OffsetSnapFinder(this, snapValue, path, horizontal, weight, source);
    }
}
