/*
 * Guideline drawn as a straight line through its origin, reaching OVERHANG (10) units past its
 * start and end, with a cross at the origin. Orientation 1 gives a vertical line at the origin's
 * x, and any other orientation gives a horizontal line at its y.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import app.geom.Point;

class GridLine extends Guideline
{
	private static final double OVERHANG = 10;

	GridLine(byte orientation, Point point, double from, double to)
	{
		super(orientation, MIDDLE, point, from, to, null, 0.5D);
	}

	public void paint(Graphics2D g)
	{
		Point point = getOrigin();
		double x = point.x;
		double y = point.y;
		double start = getStart();
		double end = getEnd();
		Line2D.Double line;
		if(getOrientation() == 1)
		{
			line = new Line2D.Double(x, start - OVERHANG, x, end + OVERHANG);
			if(!LayoutSettings.opaque)
			{
				g.draw(line);
				drawCross(g, x, y);
				return;
			}
		}
		line = new Line2D.Double(start - OVERHANG, y, end + OVERHANG, y);
		g.draw(line);
		drawCross(g, x, y);
	}
}
