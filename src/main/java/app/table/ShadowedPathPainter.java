/*
 * Splits painting of a path for a drag record and node view into separate shadow and body passes.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface ShadowedPathPainter {
	public abstract void paintShadow(DragRecord dr, NodeView rv, GeneralPath gp,
			Graphics2D g2d, boolean hasFocus);

	public abstract void paintBody(DragRecord dr, NodeView rv, GeneralPath gp,
			Graphics2D g2d, boolean hasFocus);

}
