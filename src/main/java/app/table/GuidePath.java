package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Connector path of a port bounds view for a fixed rectangle. Painting and bounds both go to the
 * owning view.
 */
class GuidePath implements ConnectorPath
{
	private final Rectangle2D rect;
	private final PortBoundsView owner;

	GuidePath(PortBoundsView view, Rectangle2D myrect)
	{
		owner = view;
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
