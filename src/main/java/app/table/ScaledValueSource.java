/*
 * Implements PointProvider by dividing the wrapped provider's coordinates by 1.0, which leaves
 * each value unchanged, including NaN and infinities.
 */
package app.table;

import b.util.PointProvider;

/**
 * Forwards the coordinates of the wrapped point provider.
 */
class ScaledValueSource implements PointProvider {

	private final PointProvider target;
	private final PointScaler owner;

	ScaledValueSource(PointScaler owner, PointProvider target) {
		this.owner = owner;
		this.target = target;
	}

	public double getX() {
		return target.getX() / 1.0;
	}

	public double getY() {
		return target.getY() / 1.0;
	}

}
