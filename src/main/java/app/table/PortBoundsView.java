/*
 * Computes and draws a port guide against a rectangle. Four parallel lines sit at the guide's two
 * fixed cross positions and at the rectangle's two edges. Each spans a range a1..a2 along the
 * orientation axis, and drawSegment connectors at a1 join them. computeBounds and drawGuides
 * derive a1 and a2 the same way, so the repaint rectangle covers the drawing, and both must change
 * together. createConnector wraps this guide and the rectangle in a GuidePath.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.geom.Point;

class PortBoundsView extends Guideline implements PortShape {

  /**
   * Fixed cross-axis positions: used as y values when the orientation is 0 and as x values
   * otherwise, despite the names.
   */
  protected final double topY;
  protected final double bottomY;

  public PortBoundsView(byte orientation, byte kind, Point origin,
                        double start, double end, Object owner,
                        double scale, double topY, double bottomY) {
    super(orientation, kind, origin, start, end, owner, scale);
    this.topY = topY;
    this.bottomY = bottomY;
  }

  public ConnectorPath createConnector(Rectangle2D bounds) {
    return new GuidePath(this, bounds);
  }

  /**
   * a1 and a2 bound the span along the orientation axis. If the rectangle's center lies before the
   * origin, a1 is 8 below the smaller of the near edge and getStart(), and a2 is the larger of
   * that edge and the origin. Example: origin x 100, start 80, rect x 20 width 20 give a1 12, a2
   * 100. Otherwise a1 is 8 past the larger of the far edge and getEnd(), and a2 is the smaller of
   * that edge and the origin. Example: origin 100, end 120, rect x 140 width 20 give a2 100, a1
   * 168.
   */
  public Rectangle computeBounds(Rectangle2D bounds) {
    final boolean valid = Flags.alternate;
    double a1;
    double a2;
    final double b1;
    final double b2;
    if (getOrientation() == 0) {
      if (bounds.getCenterX() < getOrigin().x) {
          a1 = Math.min(bounds.getX(), getStart()) - 8;
          a2 = Math.max(bounds.getX(), getOrigin().x);
        if(valid) {
          a2 = Math.min(bounds.getX() + bounds.getWidth(), getOrigin().x);
          a1 = Math.max(bounds.getX() + bounds.getWidth(), getEnd()) + 8;
        }
      }
      else {
        a2 = Math.min(bounds.getX() + bounds.getWidth(), getOrigin().x);
        a1 = Math.max(bounds.getX() + bounds.getWidth(), getEnd()) + 8;
      }

      b1 = topY;
      b2 = bottomY;
      final double c1 = bounds.getY();
      final double c2 = c1 + bounds.getHeight();
      // min and abs cope with a1 greater than a2, as in the second case. The cross extent is the
      // union of b1..b2 and the rectangle's edges c1..c2. height is set after construction because
      // it depends on r.y. getBounds encloses the result in integers and grow adds 20 on each
      // side.
      final Rectangle2D.Double r =
          new Rectangle2D.Double(Math.min(a1, a2),
                                 Math.min(Math.min(c1, c2), Math.min(b1, b2)),
                                 Math.abs(a2 - a1), 0.0);
      r.height = Math.max(Math.max(c1, c2), Math.max(b1, b2)) - r.y;
      Rectangle b = r.getBounds();
      b.grow(20, 20);
      return b;
    }
    else {
      b1 = topY;
      b2 = bottomY;
      final double c1 = bounds.getX();
      final double c2 = bounds.getX() + bounds.getWidth();

      if (bounds.getCenterY() < getOrigin().y) {
        a1 = Math.min(bounds.getY(), getStart()) - 8;
        a2 = Math.max(bounds.getY(), getOrigin().y);
        if(valid) {
          a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
          a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
        }
      }
      else {
        a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
        a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
      }


      // Same construction with the axes swapped: x spans the cross positions and the rectangle's
      // left and right edges, y spans a1..a2.
      final Rectangle2D.Double r =
          new Rectangle2D.Double(Math.min(Math.min(c1, c2), Math.min(b1, b2)),
                                 Math.min(a1, a2),
                                 0.0, Math.abs(a2 - a1));
      r.width = Math.max(Math.max(c1, c2), Math.max(b1, b2)) - r.x;
      final Rectangle b = r.getBounds();
      b.grow(20, 20);
      return b;
    }
  }

  /**
   * Repeats the span derivation from computeBounds, then draws lines from a1 to a2 at b1, b2, c1
   * and c2. Two drawSegment connectors at a1 join b1 to c1 and c2 to b2.
   */
  public void drawGuides(Graphics2D gfx, Rectangle2D bounds) {
    final boolean valid = Flags.alternate;
    // Compute the guide coordinates
    double a1;
    double a2;
    double b1;
    double b2;
    double c1;
    double c2;
    if (getOrientation() == 0) {
      if (bounds.getCenterX() < getOrigin().x) {
        a1 = Math.min(bounds.getX(), getStart()) - 8;
        a2 = Math.max(bounds.getX(), getOrigin().x);
        if(valid) {
          a2 = Math.min(bounds.getX() + bounds.getWidth(), getOrigin().x);
          a1 = Math.max(bounds.getX() + bounds.getWidth(), getEnd()) + 8;
        }
      }
      else {
        a2 = Math.min(bounds.getX() + bounds.getWidth(), getOrigin().x);
        a1 = Math.max(bounds.getX() + bounds.getWidth(), getEnd()) + 8;
      }

      b1 = topY;
      b2 = bottomY;
      c1 = bounds.getY();
      c2 = c1 + bounds.getHeight();

      if (valid) {
        // the coordinates are computed along the other axis as well
        b1 = topY;
        b2 = bottomY;
        c1 = bounds.getX();
        c2 = bounds.getX() + bounds.getWidth();

        if (bounds.getCenterY() < getOrigin().y) {
          a1 = Math.min(bounds.getY(), getStart()) - 8;
          a2 = Math.max(bounds.getY(), getOrigin().y);
          if(valid) {
            a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
            a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
          }
        }
        else {
          a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
          a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
        }
      }
    }
    else {
      b1 = topY;
      b2 = bottomY;
      c1 = bounds.getX();
      c2 = bounds.getX() + bounds.getWidth();

      if (bounds.getCenterY() < getOrigin().y) {
        a1 = Math.min(bounds.getY(), getStart()) - 8;
        a2 = Math.max(bounds.getY(), getOrigin().y);
        if(valid) {
          a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
          a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
        }
      }
      else {
        a2 = Math.min(bounds.getY() + bounds.getHeight(), getOrigin().y);
        a1 = Math.max(bounds.getY() + bounds.getHeight(), getEnd()) + 8;
      }
    }
    // For orientation 0 the lines are horizontal at y b1, b2, c1 and c2, and the connectors are
    // vertical at x a1.
    if (getOrientation() == 0) {
      gfx.draw(new Line2D.Double(a1, b1, a2, b1));
      gfx.draw(new Line2D.Double(a1, b2, a2, b2));
      gfx.draw(new Line2D.Double(a1, c1, a2, c1));
      gfx.draw(new Line2D.Double(a1, c2, a2, c2));
      GridPainter.drawSegment(gfx, a1, b1, a1, c1);
      GridPainter.drawSegment(gfx, a1, c2, a1, b2);
      if (!valid) {
        return;
      }
    }
    // The transposed figure: vertical lines at x b1, b2, c1 and c2 from y a1 to a2, and horizontal
    // connectors at y a1. A non-zero orientation comes here directly.
    gfx.draw(new Line2D.Double(b1, a1, b1, a2));
    gfx.draw(new Line2D.Double(b2, a1, b2, a2));
    gfx.draw(new Line2D.Double(c1, a1, c1, a2));
    gfx.draw(new Line2D.Double(c2, a1, c2, a2));
    GridPainter.drawSegment(gfx, b1, a1, c1, a1);
    GridPainter.drawSegment(gfx, b2, a1, c2, a1);
  }
}
