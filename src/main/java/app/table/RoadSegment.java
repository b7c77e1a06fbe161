package app.table;

import app.geom.Box;
import app.geom.Point;
import app.graph.PointList;

/**
 * An edge's geometry: its path (source point, bends, target point), its type and the settings of
 * its end nodes.
 */
public class RoadSegment {
    private final int type;
    final Point[] points;
    private final LayoutSettings source;
    private final LayoutSettings target;

    public RoadSegment(int type, PointList path, LayoutSettings source, LayoutSettings target) {
        this.type = type;
        points = new Point[path.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = (Point) path.get(i);
        }
        this.source = source;
        this.target = target;
    }

    public LayoutSettings getSourceSettings() { return source; }
    public LayoutSettings getTargetSettings() { return target; }
    public int getType() { return type; }

    /**
     * The number of bends: the path has one segment more.
     */
    public int getSize() { return points.length - 2; }

    /**
     * The smallest unrotated box holding the path.
     */
    public Box getShape() {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        return new Box(minX, maxY, maxX - minX, maxY - minY);
    }
}
