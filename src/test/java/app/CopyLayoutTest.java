/*
 * Checks that CopyLayout lays out only the included nodes and edges on a separate copy graph, and
 * leaves the source graph's coordinates as they were. It also checks that forward and reverse map
 * each copied element to its source and back. The expected copy positions come from laying out a
 * row built like the copy with the same kind of layout.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.layout.ColumnLayout;
import app.table.CopyLayout;
import app.table.Graph;
import app.table.LayoutSettings;

public class CopyLayoutTest {
    /** n nodes 50 apart in a row, an edge from each to the next but the skipped one. */
    static Graph row(int n, int skip) {
        Graph g = new Graph();
        for (int i = 0; i < n; i++) {
            g.getSettings(g.createNode()).setLocation(50 * i, 0);
            if (i > 0 && i - 1 != skip) {
                g.createEdge(g.getNode(i - 1), g.getNode(i));
            }
        }
        return g;
    }

    static ColumnLayout squareLayout() {
        ColumnLayout layout = new ColumnLayout();
        layout.setAspectRatio(1);
        return layout;
    }

    @Test
    public void laysOutTheIncludedPartOnTheCopyAndLinksBothWays() {
        Graph source = row(8, -1);
        List included = new ArrayList();
        for (int i = 0; i < 6; i++) {
            included.add(source.getNode(i));
            included.add(source.getEdge(i));
        }
        // Source edge i joins nodes i and i+1. With edges 2 and 5 passed in the second list, the
        // copy is expected to keep edges 0, 1, 3 and 4, the same four that row(6, 2) builds, so
        // laying that row out gives the expected positions.
        Graph alone = row(6, 2);
        squareLayout().doLayout(alone);
        CopyLayout run = new CopyLayout(source, squareLayout(), new Graph());
        run.run(included, Arrays.asList(source.getEdge(2), source.getEdge(5)));

        Graph copy = run.getCopy();
        assertEquals(6, copy.nodeCount());
        assertEquals(4, copy.edgeCount());
        for (int i = 0; i < 6; i++) {
            LayoutSettings s = copy.getSettings(copy.getNode(i));
            assertEquals(alone.getSettings(alone.getNode(i)).getX(), s.getX(), 1e-9);
            assertEquals(alone.getSettings(alone.getNode(i)).getY(), s.getY(), 1e-9);
            assertEquals(50 * i, source.getSettings(source.getNode(i)).getX(), 0);
            assertSame(copy.getNode(i), run.forward(source.getNode(i)));
            assertSame(source.getNode(i), run.reverse(copy.getNode(i)));
        }
        // Copy edge 2 stands for source edge 3, because source edge 2 has no copy.
        assertSame(copy.getEdge(2), run.forward(source.getEdge(3)));
        assertSame(source.getEdge(3), run.reverse(copy.getEdge(2)));
        assertNull(run.forward(source.getEdge(2)));
        assertNull(run.forward(source.getNode(6)));

        // a new run replaces the copy and the pairs of the last one
        run.run(Arrays.asList(source.getNode(1)), Collections.emptyList());
        // The same copy graph object is reused and now holds one node.
        assertEquals(1, copy.nodeCount());
        assertSame(copy.getNode(0), run.forward(source.getNode(1)));
        assertNull(run.forward(source.getNode(0)));
    }
}
