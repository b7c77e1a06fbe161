/*
 * Painter that forwards painting, layout, bounds union and hit testing to an inner Configurable.
 * Inner text and icon boxes pass through transformBounds first, so labels whose box has an up
 * vector with positive y get mirrored boxes. BasePainter.decorate creates it with highlighted set.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.geom.Box;

class PainterWrapper extends BasePainter
{
	private final Configurable painter;

	PainterWrapper(Configurable inner)
	{
		painter = inner;
	}

	public Box textBounds(Label label)
	{
		return transformBounds(label, painter.textBounds(label));
	}

	public Box iconBounds(Label label)
	{
		return transformBounds(label, painter.iconBounds(label));
	}

	public void paintFilled(Label label, Graphics2D g, double x, double y, double width, double height)
	{
		painter.paintFilled(label, g, x, y, width, height);
	}

	public void paint(Label label, Graphics2D g, double x, double y, double width, double height)
	{
		painter.paint(label, g, x, y, width, height);
	}

	public void computeLayout(LabelModel label, FontRenderContext ctx)
	{
		painter.computeLayout(label, ctx);
	}

	public void unionBounds(LabelModel label, Rectangle2D boundary)
	{
		painter.unionBounds(label, boundary);
	}

	public boolean containsPoint(LabelModel label, double x, double y)
	{
		return painter.containsPoint(label, x, y);
	}
}
