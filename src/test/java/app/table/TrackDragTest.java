package app.table;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.PointList;

/**
 * An edge label dragged over the candidates of its model. The edge runs from (15, 15) to
 * (215, 15); a 40 x 20 label's candidates are centred at x 65, 115, 165 and y 3 or 27.
 */
public class TrackDragTest {
    private EdgeLabel label;
    private Session session;
    private Options options;
    private LocationTracker tracker;

    @Before
    public void setUp() {
        Graph g = new Graph();
        Node a = g.createNode();
        Node b = g.createNode();
        g.getSettings(b).setLocation(200, 0);
        start(new EdgeLabel(new Connector(g, g.createEdge(a, b))), new MatchEngine(false), 115, 27);
    }

    /** Places l at the candidate nearest to (x, y) and starts dragging it with m's tracker. */
    private void start(EdgeLabel l, MatchEngine m, double x, double y) {
        label = l;
        label.setSize(40, 20);
        label.setCandidate((Candidate) label.findModelParameter(x, y));
        session = new Session(new ViewCanvas());
        options = new Options(session, true);
        tracker = (LocationTracker) m.createTracker();
        tracker.start(event(0, 0, true));
    }

    /** The pointer moves by (dx, dy); the dragged box centre is then (95 + dx, 37 + dy). */
    private LocationEvent event(double dx, double dy, boolean active) {
        return new LocationEvent(label, dx, dy, 0, 0, active, options);
    }

    private void assertCentre(double x, double y) {
        assertEquals(x, label.getBox().getCenterX(), 1e-9);
        assertEquals(y, label.getBox().getCenterY(), 1e-9);
    }

    @Test
    public void snapsToTheNearCandidate() {
        assertCentre(115, 27);
        tracker.update(event(-27, -8, true));
        assertCentre(65, 27);
        assertSame(label.getParameter(), LocationTracker.getLastCandidate(tracker));
    }

    @Test
    public void farFromTheEdgeTheLabelKeepsItsPlace() {
        tracker.update(event(300, 300, true));
        assertCentre(115, 27);
        // in debug mode too, where the missing match is rendered
        LayoutSettings.debug = true;
        try {
            tracker.update(event(300, 300, true));
        } finally {
            LayoutSettings.debug = false;
        }
        assertCentre(115, 27);
    }

    @Test
    public void inactiveUpdateEndsTheSessionThenStopAndResetClear() {
        tracker.update(event(65, -32, false));
        assertNull(session.label);
        assertCentre(165, 3);
        assertEquals(-1, ((Candidate) label.getParameter()).getSide());

        tracker.stop(event(65, -32, false));
        assertNull(LocationTracker.getSession(tracker));
        assertNull(LocationTracker.getLastCandidate(tracker));
        tracker.start(event(0, 0, true));
        assertSame(session, LocationTracker.getSession(tracker));
        tracker.reset();
        assertNull(LocationTracker.getSession(tracker));

        // after reset the tracker starts again: a label with no candidate gets the engine's
        // default, and with sessions disabled an inactive update still places it
        label = new EdgeLabel(label.getEdgeRealizer());
        options = new Options(session, false);
        tracker.start(event(0, 0, true));
        assertNotNull(LocationTracker.getStartCandidate(tracker));
        tracker.update(event(65, -32, false));
        assertTrue(label.getParameter() instanceof Candidate);
    }

    /** A self-loop's label, at (45, 27) below it, snaps to the candidate above its top side. */
    @Test
    public void selfLoopLabelSnapsLikeAnyOther() {
        Graph g = new Graph();
        Node a = g.createNode();
        Edge e = g.createEdge(a, a);
        PointList bends = new PointList();
        bends.add(new Point(15, -45));
        bends.add(new Point(75, -45));
        bends.add(new Point(75, 15));
        g.setPoints(e, bends);
        start(new EdgeLabel(new Connector(g, e)), new MatchEngine(false), 45, 27);
        tracker.update(event(22, -91, true));
        assertCentre(45, -57);
        tracker.update(event(22, -91, false));
        assertCentre(45, -57);
    }

    /** A turning model turns the label on the edge down from (15, 15) to (15, 215) by a quarter. */
    @Test
    public void turningModelTurnsTheLabelItPlaces() {
        Graph g = new Graph();
        Node b = g.createNode();
        g.getSettings(b).setLocation(0, 200);
        MatchEngine m = new MatchEngine(true);
        start(new EdgeLabel(new Connector(g, g.createEdge(g.createNode(), b)), m), m, 5, 115);
        assertCentre(3, 115);
        tracker.update(event(36, -27, true));
        assertCentre(27, 65);
        assertEquals(Math.PI / 2, label.getBox().getAngle(), 1e-9);
    }
}
