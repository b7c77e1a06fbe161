package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.Layouter;

public class CopyLayoutContextTest {

    @Test
    public void laysOutCopyOfIncludedPartAndLinksBothWays() {
        Graph source = new Graph();
        Node a = source.createNode(), b = source.createNode(), c = source.createNode();
        Edge ab = source.createEdge(a, b), bc = source.createEdge(b, c), ba = source.createEdge(b, a);
        source.getSettings(b).setLocation(7, 8);
        final LayoutGraph[] laidOut = new LayoutGraph[1];
        Layouter layouter = new Layouter() {
            public boolean canLayout(LayoutGraph graph) {
                return true;
            }

            public void doLayout(LayoutGraph graph) {
                laidOut[0] = graph;
                graph.getNodeInfo(graph.getNode(0)).setLocation(100, 0);
            }
        };
        Graph copy = new Graph();
        LayoutContext context = new LayoutContext(source, layouter, copy);

        context.runLayout(Arrays.asList(a, b, c, ab, bc, ba), Arrays.asList(c, ba));
        assertSame(copy, laidOut[0]);
        assertEquals(2, copy.nodeCount());
        assertEquals(1, copy.edgeCount());
        assertEquals(7, copy.getSettings(copy.getNode(1)).getX(), 0);
        assertEquals(100, copy.getSettings(copy.getNode(0)).getX(), 0);
        assertEquals(0, source.getSettings(a).getX(), 0);
        assertSame(copy.getNode(1), context.forwardD(b));
        assertSame(b, context.reverseD(copy.getNode(1)));
        assertSame(copy.getEdge(0), context.forwardC(ab));
        assertSame(ab, context.reverseC(copy.getEdge(0)));
        assertNull(context.forwardD(c));
        assertNull(context.forwardC(ba));

        // a new run replaces the copy and the pairs of the last one
        context.runLayout(Arrays.asList(b), Arrays.asList());
        assertEquals(1, copy.nodeCount());
        assertSame(copy.getNode(0), context.forwardD(b));
        assertNull(context.forwardD(a));
    }
}
