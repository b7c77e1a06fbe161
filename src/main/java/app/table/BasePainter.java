/*
 * Paints labels. paintRotated places a label's content by the up vector of its box: an unrotated
 * box is painted directly, and other boxes are painted through an affine transform on a copy of
 * the graphics context. paintFilled fills and strokes the label rectangle with the paint and
 * stroke chosen by overridable hooks (fillPaint and fillColor, paintFor and outlineColor,
 * strokeFor), draws a selection outline, then puts back the caller's color, paint and stroke. The
 * highlighted flag, which decorate sets on a PainterWrapper, picks a flipped transform for boxes
 * whose up vector has positive y, and transformBounds mirrors inner boxes to match.
 */
package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import app.geom.Box;

public abstract class BasePainter implements Configurable
{
	/**
	 * thinStroke draws ordinary outlines and the white inner line of the selection outline, and
	 * thickStroke draws its black outer line; both use square caps and miter joins with a miter
	 * limit of 1.6.
	 */
	final BasicStroke thinStroke = createStroke(1);
	final BasicStroke thickStroke = createStroke(3);


	boolean highlighted;

	public boolean getHighlighted()
	{
		return highlighted;
	}


	public void setHighlighted(boolean value)
	{
		highlighted = value;
	}

	
	/**
	 * Invisible labels are skipped. Unrotated boxes are painted at their top-left corner, anchor y
	 * minus height; every other box is painted in its own local frame, with (0, 0) at the box
	 * corner.
	 */
	public void paintRotated(Label label, Graphics2D g)
	{
		boolean opaque = LayoutSettings.opaque;
		if(!label.visible)
			return;
		// a label not laid out yet gets its size before its box is read
		label.layout();
		Box box = label.getBox();
		// an up vector of (0, -1) means the box is not rotated
		if(box.getUpY() == -1)
		{
			double boxHeight = box.getHeight();
			label.paintContent(g, box.getAnchorX(), box.getAnchorY() - boxHeight, box.getWidth(), boxHeight);
			if(!opaque)
				return;
		}
		// The transforms below go onto a copy, so the caller's context keeps its transform; the
		// copy is disposed on each path that ends the method.
		g = (Graphics2D)g.create();
		double width = box.getWidth();
		double height = box.getHeight();
		double upX = box.getUpX();
		double upY = box.getUpY();
		// For up (0, 1), t2 is a plain translation to (anchorX - width, anchorY), so the content
		// is painted upright in the flipped box instead of upside down.
		if(getHighlighted() && upY > 0.0D)
		{
			double translateX = box.getAnchorX() - upY * width;
			double translateY = box.getAnchorY() + upX * width;
			AffineTransform t2 = new AffineTransform(upY, -upX, upX, upY, translateX, translateY);
			g.transform(t2);
			if(!opaque)
			{
				label.paintContent(g, 0.0D, 0.0D, width, height);
				g.dispose();
				return;
			}
		}
		double originX = box.getAnchorX() + upX * height;
		double originY = box.getAnchorY() + upY * height;
		// The local x axis maps to (-upY, upX) and the local y axis to (-upX, -upY), with the
		// origin at the anchor moved by height along the up vector; for up (0, -1) this is the
		// identity plus a translation to (anchorX, anchorY - height), matching the direct paint
		// above.
		AffineTransform at = new AffineTransform(-upY, upX, -upX, -upY, originX, originY);
		g.transform(at);
		label.paintContent(g, 0.0D, 0.0D, width, height);
		g.dispose();
	}


	/**
	 * Fill comes first, then the border, then the selection outline, so the outline lies on top;
	 * the shared Factory rectangle is reset with setFrame before each use.
	 */
	public void paintFilled(Label label, Graphics2D g, double x, double y, double width, double height)
	{
		Color c = g.getColor();
		Paint ppaint = g.getPaint();
		Stroke sst = g.getStroke();
		if(applyFill(label, g))
		{
			Rectangle2D.Double r = Factory.getInstance().rectangle;
			r.setFrame(x, y, width, height);
			g.fill(r);
		}
		if(applyStroke(label, g))
		{
			Rectangle2D.Double r1 = Factory.getInstance().rectangle;
			r1.setFrame(x, y, width, height);
			g.draw(r1);
		}
		paintOutline(label, g, x, y, width, height);
		g.setStroke(sst);
		g.setPaint(ppaint);
		g.setColor(c);
	}


	/**
	 * The outline lies 2 units outside the rectangle on each side, for example (8, 8, 24, 14) for
	 * a 20 by 10 box at (10, 10); the 3-wide black line drawn under a 1-wide white one gives a
	 * white line with black edges.
	 */
	protected void paintOutline(Label label, Graphics2D g, double x, double y, double width, double height)
	{
		if(isSelected(label, g))
		{
			Rectangle2D.Double r = Factory.getInstance().rectangle;
			r.setFrame(x - 2D, y - 2D, width + 4D, height + 4D);
			g.setColor(Color.BLACK);
			g.setStroke(thickStroke);
			g.draw(r);
			g.setStroke(thinStroke);
			g.setColor(Color.WHITE);
			g.draw(r);
		}
	}

	/**
	 * Returns false when the fill paint is null, and then nothing is filled; by default this
	 * happens when the label has no background color.
	 */
	protected boolean applyFill(Label fl, Graphics2D g)
	{
		Paint paint = fillPaint(fl, isSelected(fl, g));
		if(paint != null)
		{
			g.setPaint(paint);
			return true;
		} else
		{
			return false;
		}
	}


	protected Paint fillPaint(Label label, boolean selected)
	{
		return fillColor(label, selected);
	}

	protected Color fillColor(Label label, boolean selected)
	{
		return label.backgroundColor;
	}


	/**
	 * The stroke is only set when an outline paint exists; a null line color means no border is
	 * drawn.
	 */
	protected boolean applyStroke(Label l, Graphics2D g)
	{
		boolean selected = isSelected(l, g);
		Paint paint = paintFor(l, selected);
		if(paint != null)
		{
			Stroke stroke = strokeFor(l, selected);
			g.setStroke(stroke);
			g.setPaint(paint);
			return true;
		} else
		{
			return false;
		}
	}


	protected Stroke strokeFor(Label label, boolean selected)
	{
		return thinStroke;
	}

	protected Paint paintFor(Label label, boolean selected)
	{
		return outlineColor(label, selected);
	}


	protected Color outlineColor(Label label, boolean selected)
	{
		return label.lineColor;
	}


	/**
	 * Only for a label whose box has an up vector with positive y, the inner box is mirrored: its
	 * anchor becomes (labelWidth - ax, -labelHeight - ay) and its up vector is negated. For
	 * example, a 40 by 10 label with an inner anchor of (5, -2) gives (35, -8).
	 */
	Box transformBounds(Label label, Box box)
	{
		Box current = label.getBox();
		if(current.getUpY() > 0.0D)
			return new Box(
				current.getWidth() - box.getAnchorX(),
				-current.getHeight() - box.getAnchorY(),
				box.getWidth(),
				box.getHeight(),
				-box.getUpX(),
				-box.getUpY()
			);
		return box;
	}
	
	private static BasicStroke createStroke(int width)
	{
		return new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.6F);
	}
	
	
	private static boolean isSelected(Label l, Graphics2D g)
	{
		return Label.isSelected(l, g);
	}
	
	
	/**
	 * Setting highlighted makes the wrapper take the flipped branch of paintRotated for boxes with
	 * a positive up-vector y.
	 */
	public static Configurable decorate(Configurable inner)
	{
		BasePainter painter = new PainterWrapper(inner);
		painter.setHighlighted(true);
		return painter;
	}
}
