package app.table;

import java.awt.geom.Rectangle2D;

import app.geom.Bounds;
import app.geom.Box;
import app.geom.Point;
import app.geom.Segment;
import app.graph.ListCell;
import app.graph.PointList;
import app.layout.MatchCandidate;
import app.layout.Query;

/**
 * The edge label model's candidate finder. The model's candidates: on each segment of the edge's
 * path, the places at POSITIONS along it on both sides, the label's box GAP away from the line.
 * resolve and match also give the free place nearest to a box (SNAP mode rounds it to the nearest
 * of POSITIONS).
 */
public class MatchEngine {
    static final double[] POSITIONS = {0.25, 0.5, 0.75};
    static final double GAP = 2;
    static final byte SNAP = 2;

    private final boolean rotated;

    /**
     * @param rotated whether labels turn with their segment
     */
    public MatchEngine(boolean rotated) {
        this.rotated = rotated;
    }

    public boolean isRotated() { return rotated; }

    /**
     * A tracker that drags labels to this engine's candidates.
     */
    public Tracker createTracker() {
        return new LocationTracker(this);
    }

    /**
     * The middle of the edge's end points, on the right.
     */
    public Object getDefaultCandidate() {
        return new Candidate(0, 1, 0.5, 0, null);
    }

    /**
     * The box of the given size at last, on the line between the record's end points when last has
     * no segment.
     */
    public Box locate(Object size, DragRecord record, Object sourcePoint, Object targetPoint, Candidate last) {
        Bounds b = (Bounds) size;
        return place(b.width, b.height, last, (Point) sourcePoint, (Point) targetPoint);
    }

    /**
     * The place nearest to the box on last's segment (or the record's line).
     */
    public Candidate match(Box box, DragRecord record, Candidate last, byte mode) {
        Segment b = last.getBounds();
        Point a = b != null ? b.getStart() : (Point) record.getSourcePoint();
        Point z = b != null ? b.getEnd() : (Point) record.getTargetPoint();
        return nearest(box.getCenter(), last.index, a, z, last.side, mode);
    }

    /**
     * The place nearest to the box on the segment nearest to it; a box centred on the line keeps
     * start's side.
     */
    public Candidate resolve(Box box, RoadSegment segment, Candidate start, byte mode) {
        Point c = box.getCenter();
        Candidate best = null;
        double min = Double.MAX_VALUE;
        Point[] p = segment.points;
        for (int i = 0; i + 1 < p.length; i++) {
            Candidate k = nearest(c, i, p[i], p[i + 1], start.side, mode);
            double d = Point.distance(c, at(k, p[i], p[i + 1]));
            if (d < min) {
                min = d;
                best = k;
            }
        }
        return best;
    }

    /**
     * The box at c whose outline has rect's size, on the line between the end nodes' centres when
     * c has no segment.
     */
    public Box project(Object rect, RoadSegment segment, LayoutSettings source, LayoutSettings target, Candidate c) {
        Rectangle2D r = (Rectangle2D) rect;
        // rect is the axis-parallel outline of a box turned as c: take back the box's own size
        double cos = Math.abs(Math.cos(c.getAngle())), sin = Math.abs(Math.sin(c.getAngle()));
        double sum = (r.getWidth() + r.getHeight()) / (cos + sin);
        double diff = Math.abs(cos - sin) < 1e-9 ? 0 : (r.getWidth() - r.getHeight()) / (cos - sin);
        return place((sum + diff) / 2, (sum - diff) / 2, c, centre(source), centre(target));
    }

    /**
     * The model's candidate whose box lies nearest to the given box.
     */
    public Object findNearest(Box box, RoadSegment segment, LayoutSettings source, LayoutSettings target) {
        Query q = new Query();
        q.setBox(box);
        Object best = null;
        double min = Double.MAX_VALUE;
        ListCell c = findCandidates(q, segment, source, target).firstCell();
        for (; c != null; c = c.next()) {
            MatchCandidate m = (MatchCandidate) c.value();
            double d = Point.distance(m.getBox().getCenter(), box.getCenter());
            if (d < min) {
                min = d;
                best = m.getValue();
            }
        }
        return best;
    }

    /**
     * The model's candidates for a box of the query's size, each with its box.
     */
    public PointList findCandidates(Query q, RoadSegment segment, LayoutSettings source, LayoutSettings target) {
        PointList list = new PointList();
        Point[] p = segment.points;
        for (int i = 0; i + 1 < p.length; i++) {
            for (double t : POSITIONS) {
                for (int side = 1; side >= -1; side -= 2) {
                    Candidate k = candidate(i, side, t, p[i], p[i + 1]);
                    list.add(new MatchCandidate(place(q.getBox().getWidth(), q.getBox().getHeight(), k, p[i], p[i + 1]), k));
                }
            }
        }
        return list;
    }

    private Candidate candidate(int index, int side, double t, Point a, Point z) {
        double turn = rotated ? 2 * Math.PI - Math.atan2(z.y - a.y, z.x - a.x) : 0;
        return new Candidate(index, side, t, turn, new Segment(a, z));
    }

    /**
     * The place on segment a-z nearest to c, on c's side of it.
     */
    private Candidate nearest(Point c, int index, Point a, Point z, int side, byte mode) {
        double dx = z.x - a.x;
        double dy = z.y - a.y;
        double t = ((c.x - a.x) * dx + (c.y - a.y) * dy) / Math.max(dx * dx + dy * dy, 1e-9);
        t = Math.max(0, Math.min(1, t));
        if ((mode & SNAP) != 0) {
            double s = POSITIONS[0];
            for (double u : POSITIONS) {
                s = Math.abs(u - t) < Math.abs(s - t) ? u : s;
            }
            t = s;
        }
        double cross = dx * (c.y - a.y) - dy * (c.x - a.x);
        return candidate(index, cross > 0 ? 1 : cross < 0 ? -1 : side, t, a, z);
    }

    private static Point at(Candidate k, Point a, Point z) {
        return new Point(a.x + (z.x - a.x) * k.ratio, a.y + (z.y - a.y) * k.ratio);
    }

    private static Point centre(LayoutSettings s) {
        return new Point(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
    }

    /**
     * The box of a w x h label at k, on k's segment or else on the line a-z.
     */
    private Box place(double w, double h, Candidate k, Point a, Point z) {
        if (k.getBounds() != null) {
            a = k.getBounds().getStart();
            z = k.getBounds().getEnd();
        }
        double dx = z.x - a.x;
        double dy = z.y - a.y;
        double len = Math.max(Math.hypot(dx, dy), 1e-9);
        double nx = -dy / len;
        double ny = dx / len;
        Box box = new Box(0, 0, w, h);
        double off = Math.abs(nx) * w / 2 + Math.abs(ny) * h / 2 + GAP;
        if (rotated) {
            box.setAngle(2 * Math.PI - k.getAngle());
            off = h / 2 + GAP;
        }
        Point p = at(k, a, z);
        box.setCenter(p.x + nx * off * k.side, p.y + ny * off * k.side);
        return box;
    }
}
