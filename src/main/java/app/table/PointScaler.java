package app.table;

import b.util.PointProvider;

/**
 * Hands out the scaled view of a point provider that animations follow.
 */
public class PointScaler {
    public PointProvider scale(PointProvider target) {
        return new ScaledValueSource(this, target);
    }
}
