package app.table;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import app.graph.Node;

/**
 * J15: an edge label dragged over the candidates of its model. The edge runs from (15, 15) to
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
        label = new EdgeLabel(new Connector(g, g.createEdge(a, b)));
        label.setSize(40, 20);
        label.setCandidate((Candidate) label.findModelParameter(115, 27));
        session = new Session(new ViewCanvas());
        options = new Options(session, true);
        tracker = (LocationTracker) new MatchEngine(false).createTracker();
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
        assertNull(LocationTracker.getMapEngine(tracker));
    }
}
