/*
 * Computes a guide line from the origin to the center of a given rectangle, both its repaint area
 * and its painting. computeBounds and drawGuides pick the end point from getKind() and
 * getOrientation() with the same switch. Any change to one switch must be made in the other, or
 * the returned rectangle stops covering what is drawn. createConnector passes this guide and the
 * rectangle to a PaintableRect.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.geom.Point;

/**
 * A guideline drawn as a single line from its origin towards the center of
 * the given bounds.
 */
class ConnectorLineView extends Guideline implements PortShape {

  ConnectorLineView(byte orientation, byte kind, Point point,
                    double start, double end, Object owner,
                    double scale) {
    super(orientation, kind, point, start, end, owner, scale);
  }

  ConnectorLineView(byte orientation, byte kind, Point point,
                    Object owner, double scale) {
    super(orientation, kind, point, owner, scale);
  }

  public ConnectorPath createConnector(Rectangle2D rectangle) {
    return new PaintableRect(this, rectangle);
  }

  /**
   * The line runs from the origin toward the bounds' center. For kinds LEFT and RIGHT, x2 moves to
   * the center x; for kinds TOP and BOTTOM, y2 moves to the center y; for other kinds orientation 0
   * selects x.
   */
  protected Rectangle computeBounds(Rectangle2D bounds) {
    final boolean valid = Flags.alternate;
    double x1 = getOrigin().x;
    double x2 = x1;
    double y1 = getOrigin().y;
    double y2 = y1;

    switch (getKind()) {
      case LEFT:
      case RIGHT:
        x2 = bounds.getCenterX();
        break;
      case TOP:
      case BOTTOM:
        y2 = bounds.getCenterY();
        if(valid) {
          x2 = bounds.getCenterX();
        }
        break;
      default:
        if (getOrientation() == 0) {
          x2 = bounds.getCenterX();
          if(valid) {
            y2 = bounds.getCenterY();
          }
        }
        else {
          y2 = bounds.getCenterY();
          if(valid) {
            x2 = bounds.getCenterX();
          }
        }
    }

    // The rectangle starts empty at the truncated origin and add() stretches it to cover the end
    // point. grow(22, 22) then pads every side by 22, which covers the 20-pixel overhang
    // drawGuides adds to the line. Example: origin (10,5) and end (50,5) give x 10..50, grown to x
    // -12..72 and y -17..27.
    final Rectangle line = new Rectangle((int) x1, (int) y1, 0, 0);
    line.add(x2, y2);
    line.grow(22, 22);
    return line;
  }

  /**
   * Draws the line that computeBounds measures and marks both ends with drawCross. isX records
   * whether the line was chosen to run along x, which decides which axis gets the 20-pixel
   * overhang.
   */
  protected void drawGuides(Graphics2D gfx, Rectangle2D b) {
    final boolean valid = Flags.alternate;
    // Draw the guides
    double x1 = getOrigin().x;
    double x2 = x1;
    double y1 = getOrigin().y;
    double y2 = y1;
    boolean isX = true;

    switch (getKind()) {
      case LEFT:
      case RIGHT:
        x2 = b.getCenterX();
        break;
      case TOP:
      case BOTTOM:
        y2 = b.getCenterY();
        isX = false;
        if(valid) {
          isX = true;
          x2 = b.getCenterX();
        }
        break;
      default:
        if (getOrientation() == 0) {
          x2 = b.getCenterX();
          isX = true;
          if(!valid) {
            break;
          }
        }
        y2 = b.getCenterY();
        isX = false;
        if(valid) {
          isX = true;
          x2 = b.getCenterX();
        }
    }
    // The overhang is taken from the smaller and larger x, so it holds whichever end lies further
    // left. Example: x1 10 and center x 50 draw from -10 to 70, with y1 and y2 unchanged.
    if (isX) {
      gfx.draw(
          new Line2D.Double(Math.min(x1, x2) - 20.0, y1,
                            Math.max(x1, x2) + 20.0, y2));
      if(!valid) {
        drawCross(gfx, x1, y1);
        drawCross(gfx, x2, y2);
        return;
      }
    }
    // Along y the overhang goes onto the y range instead. Example: y1 5 and center y 30 draw from
    // -15 to 50.
    gfx.draw(
        new Line2D.Double(x1, Math.min(y1, y2) - 20.0, x2,
                          Math.max(y1, y2) + 20.0));
    drawCross(gfx, x1, y1);
    drawCross(gfx, x2, y2);
  }
}
