/*
 * Builds a nesting of an open group and a folder holding a group, with two edges from the deepest
 * node to an outside node. Closing the folder moves those edges onto it as inter-edges. Copying
 * through ClipboardHandler and GraphCopyHandler must rebuild the nesting and attach each edge copy
 * to the copy of the nearest copied ancestor of its real end. Reopening the folder then restores
 * the edge.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node;
import app.table.hierarchy.GroupSettings;
import app.table.hierarchy.Hierarchy;

public class CopyNestingTest {

    @Test
    public void nestsCopiesAndMovesInterEdgesToNearestCopiedAncestor() {
        Graph g = new Graph();
        Node group = g.createNode(), child = g.createNode();
        Node folder = g.createNode(), inner = g.createNode(), deep = g.createNode();
        Node other = g.createNode();
        // The location is set before the conversion, and the group's copy still reports x 40.
        g.getSettings(group).setLocation(40, 50);
        Hierarchy h = new Hierarchy(g);
        h.convertToGroup(group);
        h.setParent(child, group);
        h.convertToGroup(folder);
        h.setParent(inner, folder);
        h.convertToGroup(inner);
        h.setParent(deep, inner);
        Edge e = g.createEdge(deep, other);
        g.createEdge(deep, other);
        // Closing the folder moves both edges from deep onto the folder and marks them as
        // inter-edges.
        h.convertToFolder(folder);
        assertSame(folder, e.source());
        assertTrue(h.isInterEdge(e));

        // the opaque switch leaves every inter-edge moved, not just the first
        LayoutSettings.opaque = true;
        // The switch is static, so the finally block resets it even if copy throws; otherwise
        // later tests would run with it on.
        Graph copy;
        try {
            // Five nodes are copied and deep is not; a null target makes copy return a new graph.
            copy = new ClipboardHandler().copy(g, Arrays.asList(group, child, folder, inner, other), null);
        } finally {
            LayoutSettings.opaque = false;
        }
        assertEquals(5, copy.nodeCount());
        // The copies are indexed in the order of the given node list.
        Node groupCopy = copy.getNode(0), folderCopy = copy.getNode(2), innerCopy = copy.getNode(3);
        Hierarchy ch = copy.getHierarchy();
        assertSame(groupCopy, ch.getParent(copy.getNode(1)));
        assertFalse(ch.isNormalNode(groupCopy));
        assertFalse(((GroupSettings) copy.getSettings(groupCopy)).isCollapsed());
        assertEquals(40, copy.getSettings(groupCopy).getX(), 0);
        assertSame(folderCopy, ch.getParent(innerCopy));
        // The folder's copy is not a folder node, so inner's copy sits in it as an ordinary child.
        assertFalse(ch.isFolderNode(folderCopy));
        // the copy of the folder's edge starts at the copy of deep's nearest copied ancestor
        Edge edgeCopy = copy.getEdge(0);
        assertSame(innerCopy, edgeCopy.source());
        assertSame(copy.getNode(4), edgeCopy.target());
        assertSame(innerCopy, copy.getEdge(1).source());

        // without the inner group the edge stays at the folder's copy
        Graph target = new Graph();
        target.createNode();
        // The target already holds one node, so the copies start at index 1, and copy returns the
        // target it was given.
        assertSame(target, new GraphCopyHandler().copy(g, Arrays.asList(folder, other), target));
        assertSame(target.getNode(1), target.getEdge(0).source());
        // Without its child the folder's copy becomes a normal node.
        assertTrue(target.getHierarchy().isNormalNode(target.getNode(1)));

        // Converting back to a group returns e to deep, and it stops being an inter-edge.
        h.convertFolderToGroup(folder);
        assertSame(deep, e.source());
        assertFalse(h.isInterEdge(e));
    }
}
