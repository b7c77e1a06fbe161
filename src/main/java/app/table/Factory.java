package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Shared scratch objects for painting; the painters reframe the rectangle before each use.
 */
public class Factory {
    private static final Factory INSTANCE = new Factory();

    public final Rectangle2D.Double rectangle = new Rectangle2D.Double();

    public static Factory getInstance() {
        return INSTANCE;
    }
}
