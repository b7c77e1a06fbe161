package app.table;

import app.geom.Point;

class OffsetSnapFinder extends SnapFinder {

    private final OffsetSnapController controller;

    OffsetSnapFinder(OffsetSnapController controller, double snapValue, ConnectorPath path, boolean horizontal, double weight, Object source) {
        super(snapValue, path, horizontal, weight, source);
        this.controller = controller;
    }

    /**
     * The snap is expressed as the point's offset from the painter origin. The OffsetPath keeps
     * this finder, and getController exposes the controller to it.
     */
    public ConnectorPath computeSnap(GridPainter painter, Point point) {
        double dx = point.x - painter.getOrigin().x;
        double dy = point.y - painter.getOrigin().y;
        return new OffsetPath(this, dx, dy);
    }

    static OffsetSnapController getController(OffsetSnapFinder finder) {
        return finder.controller;
    }
}
