/*
 * Snaps a point to a horizontal, zero-height connector along a fixed guideline. The point is first
 * made relative to the painter origin. Its x offset is then mapped through both anchors of the
 * controller, and the mapped y comes from the first anchor only. The span between the two mapped x
 * values is passed to the guideline, which builds the resulting path.
 */
package app.table;

import java.awt.geom.Rectangle2D;
import app.geom.Point;

class FixedSnapLineFinder extends SnapFinder {

    private final Guideline fixedSnapLine;

    private final LineSnapController controller;

    FixedSnapLineFinder(LineSnapController controller, double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source, Guideline snapLine) {
        super(snapValue, path, horizontal, weight, source);
        this.controller = controller;
        fixedSnapLine = snapLine;
    }

    public ConnectorPath computeSnap(GridPainter painter, Point point) {
        double dx = point.x - painter.getOrigin().x;
        double dy = point.y - painter.getOrigin().y;
        // Taking min and max keeps the width non-negative. For example, anchors mapping dx to 40
        // and 10 give dx0 = 10, dx1 = 40 and width 30.
        double dx0 = Math.min(LineSnapController.getFirstAnchor(controller).mapX(dx), LineSnapController.getSecondAnchor(controller).mapX(dx));
        double dx1 = Math.max(LineSnapController.getFirstAnchor(controller).mapX(dx), LineSnapController.getSecondAnchor(controller).mapX(dx));
        double dy0 = LineSnapController.getFirstAnchor(controller).mapY(dy);
        // The guideline must also be a PortShape, otherwise the cast throws ClassCastException.
        return ((PortShape) fixedSnapLine).createConnector(new Rectangle2D.Double(dx0, dy0, dx1 - dx0, 0.0));
    }
}
