package app.table;

import app.geom.Point;
import app.graph.PointList;

/**
 * The feedback of a label drag in a view: the snap distance in view units (scale) and the label
 * being dragged between begin and end.
 */
public class Session {
    private final ViewCanvas view;
    private double scale = 10;
    EdgeLabel label;

    public Session(ViewCanvas view) {
        this.view = view;
    }

    public double getScale() { return scale; }
    public ViewCanvas getView() { return view; }

    /**
     * Where the label goes: the point of the last match, or where the label is when nothing matched
     * (no match, or a null one).
     */
    public Point project(PointList points, double angle) {
        if (points.isEmpty() || points.get(points.size() - 1) == null) {
            return label.getBox().getLocation();
        }
        return ((MatchResult) points.get(points.size() - 1)).getPoint();
    }

    /**
     * A number as configuration sets the snap distance.
     */
    public void configure(Object config) {
        if (config instanceof Number) {
            scale = ((Number) config).doubleValue();
        }
    }

    public void begin(Point p, EdgeLabel label) {
        this.label = label;
    }

    public void end() {
        label = null;
    }
}
