package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The path of an offset snap finder, moved by the point's offset from the grid's origin and
 * painted in the colour of the finder's controller.
 */
class OffsetPath implements ConnectorPath {
    private final OffsetSnapFinder finder;
    private final double dx;
    private final double dy;

    OffsetPath(OffsetSnapFinder finder, double dx, double dy) {
        this.finder = finder;
        this.dx = dx;
        this.dy = dy;
    }

    public void paint(Graphics2D g) {
        Color old = g.getColor();
        g.setColor(OffsetSnapFinder.getController(finder).getColor());
        g.translate(dx, dy);
        finder.path.paint(g);
        g.translate(-dx, -dy);
        g.setColor(old);
    }

    /**
     * The finder's path bounds moved by the offset, rounded outwards.
     */
    public Rectangle getBounds() {
        Rectangle r = finder.path.getBounds();
        return new Rectangle2D.Double(r.x + dx, r.y + dy, r.width, r.height).getBounds();
    }
}
