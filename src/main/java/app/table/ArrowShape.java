/*
 * Draws an arrowhead whose tip sits at the origin and opens toward negative x, tracing each wing
 * with the shared line stroke and then restoring the caller's stroke.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

class ArrowShape implements ConnectorPath {

	GeneralPath upperWing = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);

	GeneralPath lowerWing = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);

	ArrowShape() {
		upperWing.moveTo(0, 0);
		// Each wing curves from the tip back to ten units behind it and six units off the axis,
		// above for this wing and below for the other.
		upperWing.quadTo(-6, 0, -10, -6);

		lowerWing.moveTo(0, 0);
		lowerWing.quadTo(-6, 0, -10, 6);
	}

	public Rectangle getBounds() {
		return null;
	}

	public void paint(Graphics2D g) {
		Stroke sw = g.getStroke();
		g.setStroke(StrokeStyles.LINE);
		g.draw(upperWing);
		g.draw(lowerWing);
		g.setStroke(sw);
	}
}
