/*
 * Tracks the drag of an edge label and picks a candidate position for it as the pointer moves.
 * start records the press point, the label's box and its location, and the candidate the drag
 * begins from, and may begin a session. Each update builds a SweepLayout from this tracker and the
 * event, matches the label in one of two ways, re-matches when the projected point drifts from the
 * box, then writes the chosen candidate back to the label. start must run before update, because
 * matchDirect reads the start candidate that start sets; stop and reset clear the per-drag state.
 */
package app.table;

import app.layout.MatchCandidate;
import app.layout.Query;
import app.geom.Box;
import app.geom.Point;
import app.geom.Segment;
import app.graph.EdgeRecord;
import app.graph.PointIterator;
import app.graph.PointList;

class LocationTracker implements Tracker {

    /**
     * Kept across drags; clearFields does not reset it.
     */
    private MatchEngine engine;

    /**
     * Taken from the label's parameter when that is a Candidate, otherwise the engine's default
     * candidate.
     */
    private Candidate startCandidate;

    private Candidate lastCandidate;

    /**
     * The dragged label's box, and below it that box's location when the drag started.
     */
    private Box anchor;

    private Point anchorPos;

    private double startX;

    private double startY;

    /**
     * Set only when the event's options enable a session, so it stays null otherwise and every use
     * checks for null.
     */
    private Session session;

    LocationTracker(MatchEngine matcher) {
        engine = matcher;
    }

    /**
     * Static accessors that read the tracker's state through the instance passed in.
     */
    static double getStartX(LocationTracker t) {
        return t.startX;
    }

    static double getStartY(LocationTracker t) {
        return t.startY;
    }

    static Point getAnchorPos(LocationTracker t) {
        return t.anchorPos;
    }

    static Box getAnchor(LocationTracker t) {
        return t.anchor;
    }

    static MatchEngine getEngine(LocationTracker t) {
        return t.engine;
    }

    /**
     * The candidate the drag started from.
     */
    static Candidate getStartCandidate(LocationTracker t) {
        return t.startCandidate;
    }

    /**
     * The candidate the last update gave the label.
     */
    static Candidate getLastCandidate(LocationTracker t) {
        return t.lastCandidate;
    }

    static Session getSession(LocationTracker t) {
        return t.session;
    }

    @Override
    public void start(LocationEvent event) {
        startX = event.getStartX();
        startY = event.getStartY();

        EdgeLabel label = (EdgeLabel)event.getItem();
        anchor = label.getBox();
        anchorPos = anchor.getLocation();

        Object parameter = label.getParameter();
        // A parameter of any other type, or null, falls back to the engine's default candidate.
        startCandidate = (Candidate)(parameter instanceof Candidate ?
            parameter : engine.getDefaultCandidate());
        // Until the first update, the last candidate is the one the drag started from.
        lastCandidate = startCandidate;

        Options overlayOptions = event.getOptions();
        if (overlayOptions.isSessionEnabled()) {
            session = overlayOptions.getSession();
            // The session is configured before begin is called.
            session.configure(overlayOptions.sessionConfig);
            session.begin(new Point(startX, startY),
                label);
        }
    }

    @Override
    public void update(LocationEvent event) {
        boolean debug = LayoutSettings.debug;

        SweepLayout controller = new SweepLayout(this, event);

        MatchResult matched;
        if (event.isActive()) {
            EdgeLabel label = (EdgeLabel)event.getItem();
            EdgeRecord edge = label.getEdge();
            // Directed edges whose segment type is 1 are matched against the segment centre; all
            // others go through the candidate search.
            if (isMatchable(edge)) {
                matched = matchDirect(controller);
            } else {
                matched = matchNearest(controller);
            }
            PointList toRender = new PointList();
            if (matched == null) {
                controller.advance();
                // The null match is rendered as no match; the candidate stays the one advance gave.
                if (debug) {
                    toRender.add(matched);
                }
            } else {
                toRender.add(matched);
                // A null match leaves controller.lastCandidate as whatever advance set.
                controller.lastCandidate = matched.getCandidate();
            }

            Point p2 = controller.project(toRender);
            Box box = controller.bounds();
            double zoom = controller.scale();
            // At zoom below 1 the tolerance stays 0.1; at zoom 2 it shrinks to 0.05, so larger
            // zoom needs a closer projection to skip the re-match.
            double limit = zoom < 1.0 ? 0.1 : 0.1 / zoom;
            // re-match
            if (Point.distance(box.getLocation(), p2) > limit) {
                label = controller.edgeLabel;
                RoadSegment segment = label.getSegment();
                controller.box.setLocation(p2);

                controller.lastCandidate = (Candidate)controller.engine.findNearest(
                    controller.box, segment, segment.getSourceSettings(),
                    segment.getTargetSettings());
                if (debug) {
                    if (session != null) {
                        session.end();
                    }
                    controller.advance();
                }
            }
        } else {
            // Without an active drag, any session is ended and the controller advances instead of
            // matching.
            if (session != null) {
                session.end();
            }
            controller.advance();
        }

        // Stored here so the next update and getLastCandidate see the same candidate that the
        // label receives.
        lastCandidate = controller.lastCandidate;
        controller.edgeLabel.setCandidate(lastCandidate);
    }

    private boolean isMatchable(EdgeRecord edge) {
        Graph net = (Graph)edge.getGraph();
        RoadSegment segment = net.getSegment(edge);
        // Both conditions must hold; an undirected edge is never matchable, whatever its segment
        // type.
        return edge.isDirected() && (segment.getType() == 1);
    }

    @Override
    public void stop(LocationEvent event) {
        clearFields();
    }

    @Override
    public void reset() {
        clearFields();
    }

    /**
     * Keeps the engine passed to the constructor, so the tracker can start again.
     */
    private void clearFields() {
        // startX, startY and anchorPos are left as they are; the next start overwrites them.
        session = null;
        anchor = null;
        startCandidate = null;
        lastCandidate = null;
    }

    private MatchResult matchDirect(SweepLayout controller) {
        // The controller's ratio serves as the match radius in both matching methods.
        double radius = controller.ratio();

        MatchEngine matcher = controller.engine;
        Box area = controller.box;

        EdgeLabel label = controller.edgeLabel;
        RoadSegment edge = label.getSegment();
        Candidate matched = matcher.resolve(area, edge,
            startCandidate, (byte)0);

        // The candidate comes from resolve, but the reported point is the centre of the segment's
        // shape.
        Point pos = edge.getShape().getCenter();
        double distanceToAnchor = Point.distance(area.getLocation(), pos);
        // Outside the radius this returns null, which update handles by advancing the controller.
        if (distanceToAnchor < radius) {
            Path path = new Path();
            path.add(pos);
            path.append(controller.path);

            // The path starts at the centre point, followed by the controller's path.
            return new MatchResult(matched, pos, path);
        }
        return null;
    }

    private MatchResult matchNearest(SweepLayout controller) {
        boolean debug = LayoutSettings.debug;

        double radius = controller.ratio();

        MatchEngine matcher = controller.engine;
        // Unlike matchDirect, this reads the start candidate through the controller.
        Candidate start = controller.startCandidate;
        Box area = controller.box;

        EdgeLabel label = controller.edgeLabel;
        RoadSegment edge = label.getSegment();
        LayoutSettings sourceSettings = edge.getSourceSettings();
        LayoutSettings targetSettings = edge.getTargetSettings();
        Candidate matched = matcher.resolve(area, edge,
            start, (byte)0);
        Point pos = matcher.project(area.getRect(),
            edge, sourceSettings, targetSettings, matched).getLocation();

        // The path stays null when the matched candidate has no bounds; in that case no search
        // candidate can be chosen, and the resolved match is returned.
        Path path = null;
        Segment bounds = matched.getBounds();
        if (bounds != null) {
            Point first = bounds.getStart();
            Point last = bounds.getEnd();
            path = new Path(first.getX(), first.getY(),
                last.getX(), last.getY());
            path.append(controller.path);
        }

        double distanceToAnchor = Point.distance(area.getLocation(), pos);
        if (distanceToAnchor < radius) {
            Query query = new Query();
            query.setCandidate(matched);
            query.setEngine(matcher);
            query.setBox(area);
            query.setOwner(label.getOwner());
            PointList candidates = matcher.findCandidates(query, edge,
                sourceSettings, targetSettings);

            // Only candidates within half the radius of the projected point can win; with radius
            // 10, a candidate 4 away qualifies and one 6 away does not.
            double bestDistance = radius * 0.5;
            MatchCandidate bestCandidate = null;

            if (candidates != null && !candidates.isEmpty()) {
                double distance;
                // One more than the segment size, used to turn negative candidate indices into
                // positive ones.
                int totalEdges = edge.getSize() + 1;
                MatchCandidate next;
                for (PointIterator iterator = candidates.cursor() ;
                        iterator.ok() ; iterator.next()) {
                    next = (MatchCandidate)iterator.current();
                    Point pos2 = next.getBox().getLocation();

                    if (debug) {
                        return new MatchResult(matched, pos, path);
                    }

                    // Only candidates on the same edge index and side as the resolved match extend
                    // the path and compete for the best.
                    if (path != null && isSameEdge(matched, next.getValue(),
                            totalEdges)) {
                        path.add(pos2);

                        distance = Point.distance(pos2, pos);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            bestCandidate = next;
                        }
                    }
                }
            }
            // The closest qualifying candidate replaces the resolved match and its projected
            // point, keeping the same path.
            if (bestCandidate != null) {
                return new MatchResult(
                    (Candidate)bestCandidate.getValue(),
                    bestCandidate.getBox().getLocation(),
                    path);
            }
            return new MatchResult(matched, pos, path);
        }
        return null;
    }

    // negative indices count back from totalEdges
    private static boolean isSameEdge(Object o1, Object o2,
            int totalEdges) {
        // With totalEdges 5, index -1 becomes 4, so -1 and 4 name the same edge.
        Candidate mc1 = (Candidate)o1;
        int id1 = mc1.getIndex();
        if (id1 < 0) {
            id1 += totalEdges;
        }

        Candidate mc2 = (Candidate)o2;
        int id2 = mc2.getIndex();
        if (id2 < 0) {
            id2 += totalEdges;
        }

        // Equal indices alone are not enough; the two candidates must also be on the same side.
        return (id1 == id2) &&
            (mc1.getSide() == mc2.getSide());
    }

}
