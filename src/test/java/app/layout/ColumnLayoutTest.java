package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.Test;

import app.geom.Point;
import app.graph.Edge;
import app.graph.ListCell;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.PointList;
import app.table.Graph;

public class ColumnLayoutTest {
    /** Puts node i at (60 i, 0): one wide row. */
    static final Layouter SPREAD = new Layouter() {
        public boolean canLayout(LayoutGraph g) {
            return true;
        }

        public void doLayout(LayoutGraph g) {
            for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
                g.getNodeInfo(c.node()).setLocation(60 * c.node().index(), 0);
            }
        }
    };

    /** Ten nodes 30 wide and 30, 40 or 50 high; edge i joins node i to i + 1, edge 9 joins 0 to 9. */
    static Graph row() {
        Graph g = new Graph();
        for (int i = 0; i < 10; i++) {
            Node n = g.createNode();
            g.getSettings(n).setHeight(30 + i % 3 * 10);
            if (i > 0) {
                g.createEdge(g.getNode(i - 1), n);
            }
        }
        g.createEdge(g.getNode(0), g.getNode(9));
        SPREAD.doLayout(g);
        return g;
    }

    static double ratio(Graph g) {
        Rectangle b = g.getBoundingBox();
        return b.width / (double) b.height;
    }

    static NodeInfo info(Graph g, int i) {
        return g.getNodeInfo(g.getNode(i));
    }

    /** Each node's column: a new one starts at a node wholly below (across: right of) the one before. */
    static int[] columns(Graph g, boolean across) {
        int[] col = new int[g.nodeCount()];
        for (int i = 1; i < col.length; i++) {
            NodeInfo a = info(g, i - 1);
            NodeInfo b = info(g, i);
            boolean next = across ? b.getX() >= a.getX() + a.getWidth()
                    : b.getY() >= a.getY() + a.getHeight();
            col[i] = col[i - 1] + (next ? 1 : 0);
        }
        return col;
    }

    static void assertNoOverlap(Graph g) {
        for (int i = 0; i < g.nodeCount(); i++) {
            for (int j = i + 1; j < g.nodeCount(); j++) {
                NodeInfo a = info(g, i);
                NodeInfo b = info(g, j);
                assertTrue(i + " overlaps " + j, a.getX() + a.getWidth() <= b.getX()
                        || b.getX() + b.getWidth() <= a.getX() || a.getY() + a.getHeight() <= b.getY()
                        || b.getY() + b.getHeight() <= a.getY());
            }
        }
    }

    @Test
    public void wrapsWideRowIntoColumnsTowardTheRatio() {
        Graph g = row();
        double before = ratio(g);
        for (int i = 0; i < 10; i++) {
            info(g, i).setLocation(0, 0);
        }
        ColumnLayout layout = new ColumnLayout();
        layout.setCentered(false);
        layout.setCoreLayouter(SPREAD);
        layout.doLayout(g);

        int[] col = columns(g, false);
        assertTrue(col[9] >= 2);
        assertNoOverlap(g);
        assertTrue(Math.abs(ratio(g) - 1) < Math.abs(before - 1) / 5);

        // The first edge between two columns goes out right of its column, below it, and into the
        // next column from the left. Two edges cross there: the next column lies one lane spacing
        // and two margins below, and the long edge, crossing higher, takes the outer lane.
        int e = 0;
        while (col[e] == col[e + 1]) {
            e++;
        }
        double right = 0;
        double bottom = 0;
        double top = Double.MAX_VALUE;
        double left = Double.MAX_VALUE;
        for (int i = 0; i < 10; i++) {
            NodeInfo n = info(g, i);
            if (col[i] == col[e]) {
                right = Math.max(right, n.getX() + n.getWidth());
                bottom = Math.max(bottom, n.getY() + n.getHeight());
            } else if (col[i] == col[e] + 1) {
                top = Math.min(top, n.getY());
                left = Math.min(left, n.getX());
            }
        }
        assertEquals(5 + 2 * 10, top - bottom, 1e-9);
        double[] lane = new double[2];
        boolean out = false;
        boolean in = false;
        for (int k = 0; k < 2; k++) {
            PointList bends = g.getPoints(g.getEdge(k == 0 ? e : 9));
            for (ListCell l = bends.firstCell(); l != null; l = l.next()) {
                Point p = (Point) l.value();
                out |= p.x > right;
                in |= p.x < left && p.y > top;
                if (p.y > bottom && p.y < top) {
                    lane[k] = Math.max(lane[k], p.x);
                }
            }
        }
        assertTrue(out && in && lane[0] > right);
        assertEquals(lane[0] + 5, lane[1], 1e-9);
    }

    @Test
    public void fittedColumnsKeepNearTheMaxWidth() {
        Graph g = row();
        // far right, and no edge crosses the gap
        g.getNodeInfo(g.createNode()).setLocation(1500, 0);
        ColumnLayout layout = new ColumnLayout();
        layout.setCentered(false);
        layout.setFitted(true);
        layout.setMaxWidth(300);
        layout.doLayout(g);

        int[] col = columns(g, false);
        assertTrue(col[10] >= 2);
        assertNoOverlap(g);
        double[] min = new double[11];
        double[] max = new double[11];
        Arrays.fill(min, Double.MAX_VALUE);
        for (int i = 0; i < 11; i++) {
            NodeInfo n = info(g, i);
            min[col[i]] = Math.min(min[col[i]], n.getX());
            max[col[i]] = Math.max(max[col[i]], n.getX() + n.getWidth());
        }
        for (int c = 0; c <= col[10]; c++) {
            assertTrue(max[c] - min[c] <= 300);
        }
        // wider than the ratio alone would give (three nodes, 150)
        assertTrue(max[0] - min[0] > 200);
        // node 9 starts inside column 1 but reaches past its width: it starts a column of its own
        assertNotEquals(col[8], col[9]);

        // a gap of 1030 with the edge 2 -> 3 across it: cut into columns of 250, not kept whole
        g = new Graph();
        for (int i = 0; i < 6; i++) {
            Node n = g.createNode();
            g.getSettings(n).setWidth(40);
            g.getNodeInfo(n).setLocation(70 * i + (i > 2 ? 1000 : 0), 0);
            if (i > 0) {
                g.createEdge(g.getNode(i - 1), n);
            }
        }
        layout.setMaxWidth(250);
        layout.doLayout(g);
        assertNoOverlap(g);
        assertTrue(g.getBoundingBox().width <= 260 && info(g, 3).getY() >= 30);
        // the edge leaves right of node 2 and comes into node 3 from the left
        PointList path = g.getPoints(g.getEdge(2));
        assertTrue(((Point) path.first()).x > info(g, 2).getX() + 40);
        assertTrue(((Point) path.lastCell().value()).x < info(g, 3).getX());
    }

    @Test
    public void centeredTurnsEverySecondColumn() {
        Graph g = row();
        for (int i = 0; i < 9; i++) {
            g.setSourceOffset(g.getEdge(i), new Point(0, 5));
        }
        // back from node 8 to node 1, bent above the row
        Edge back = g.createEdge(g.getNode(8), g.getNode(1));
        PointList bends = new PointList();
        bends.add(new Point(495, -30));
        bends.add(new Point(75, -30));
        g.setPoints(back, bends);
        new ColumnLayout().doLayout(g);

        int[] col = columns(g, false);
        assertTrue(col[9] >= 2);
        assertNoOverlap(g);
        for (int i = 0; i < 9; i++) {
            boolean turned = (col[i] & 1) == 1;
            assertEquals(turned ? -5 : 5, g.getSourceOffset(g.getEdge(i)).y, 0);
            if (col[i] == col[i + 1]) {
                NodeInfo a = info(g, i);
                NodeInfo b = info(g, i + 1);
                // a turned column runs right to left, and its nodes share their bottoms, not their tops
                assertEquals(turned, b.getX() < a.getX());
                double lift = turned ? a.getHeight() - b.getHeight() : 0;
                assertEquals(a.getY() + lift, b.getY(), 1e-9);
            }
        }
        // each bend moves with its column: the first stays 15, -30 off node 8, the last where it was
        PointList path = g.getPoints(back);
        Point first = (Point) path.first();
        Point last = (Point) path.lastCell().value();
        assertEquals(15, first.x - info(g, 8).getX(), 1e-9);
        assertEquals(-30, first.y - info(g, 8).getY(), 1e-9);
        assertEquals(75, last.x, 1e-9);
        assertEquals(-30, last.y, 1e-9);
    }

    @Test
    public void flippedWrapsATallGraphAndRestoresItsOrientation() {
        Graph g = new Graph();
        for (int i = 0; i < 10; i++) {
            Node n = g.createNode();
            g.getSettings(n).setWidth(40);
            g.getSettings(n).setHeight(20);
            g.getNodeInfo(n).setLocation(0, 50 * i);
            if (i > 0) {
                g.createEdge(g.getNode(i - 1), n);
            }
        }
        double before = ratio(g);
        ColumnLayout layout = new ColumnLayout();
        layout.setCentered(false);
        // narrower than the ratio: left as it is
        layout.doLayout(g);
        for (int i = 0; i < 10; i++) {
            assertEquals(50 * i, info(g, i).getY(), 0);
            assertEquals(0, info(g, i).getX(), 0);
        }

        layout.setFlipped(true);
        layout.doLayout(g);
        int[] col = columns(g, true);
        assertTrue(col[9] >= 2);
        assertNoOverlap(g);
        assertTrue(Math.abs(ratio(g) - 1) < Math.abs(before - 1));
        assertEquals(0, info(g, 0).getX(), 1e-9);
        assertEquals(0, info(g, 0).getY(), 1e-9);
        for (int i = 0; i < 10; i++) {
            assertEquals(40, info(g, i).getWidth(), 0);
            assertEquals(20, info(g, i).getHeight(), 0);
            if (i > 0 && col[i] == col[i - 1]) {
                assertEquals(info(g, i - 1).getX(), info(g, i).getX(), 1e-9);
                assertTrue(info(g, i).getY() > info(g, i - 1).getY());
            }
        }
    }

    @Test
    public void settersRejectNegativeSpacingOrMarginAndNonPositiveRatio() {
        ColumnLayout layout = new ColumnLayout();
        Runnable[] bad = {() -> layout.setEdgeSpacing(-1), () -> layout.setMargin(-0.5),
            () -> layout.setAspectRatio(0), () -> layout.setAspectRatio(-2)};
        for (Runnable r : bad) {
            try {
                r.run();
                fail();
            } catch (IllegalArgumentException expected) {
                // the old value stays
            }
        }
        layout.setEdgeSpacing(0);
        assertEquals(10, layout.getMargin(), 0);
        assertEquals(1, layout.getAspectRatio(), 0);
    }
}
