/*
 * Connector path for one rectangle; painting and bounds both go to the owning ConnectorLineView,
 * which draws guides for the rectangle and computes its integer bounds.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class PaintableRect implements ConnectorPath
{
	private final Rectangle2D rect;
	private final ConnectorLineView owner;

	PaintableRect(ConnectorLineView cline, Rectangle2D myrect)
	{
		owner = cline;
		rect = myrect;
	}

	public void paint(Graphics2D g)
	{
		owner.drawGuides(g, rect);
	}

	public Rectangle getBounds()
	{
		return owner.computeBounds(rect);
	}
}
