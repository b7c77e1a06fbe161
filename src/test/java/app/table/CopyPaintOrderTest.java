/*
 * Checks the order in which a LayerController's PaintOrder lists nodes and edges. Items go by
 * layer, lowest first, with b and bc, which get no layer, coming first. Within a layer nodes come
 * before edges unless edges-first is set, and children follow their parent. The mask argument
 * selects nodes (0x01), edges (0x02) or both.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import app.graph.Edge;
import app.graph.Node;

public class CopyPaintOrderTest {

    /**
     * Collects the iterator's items in the order it yields them.
     */
    private static List drain(Iterator it) {
        List list = new ArrayList();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    @Test
    public void listsLayersLowestFirstAndBackwards() {
        Graph g = new Graph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c);
        LayerController layers = new LayerController();
        layers.setLayer(a, 2);
        layers.setLayer(c, 1);
        layers.setLayer(ab, 1);
        PaintOrder order = layers.getPaintOrder();

        // Order: unlayered b and bc, then layer 1 with c and ab, then layer 2 with a; each node
        // precedes the edge of its layer.
        List forward = drain(order.iterator(g, 0x03));
        assertEquals(Arrays.asList(b, bc, c, ab, a), forward);
        // The reverse iterator with mask 0x7c yields the same items in exactly the opposite order.
        List backward = drain(order.reverseIterator(g, 0x7c));
        Collections.reverse(backward);
        assertEquals(forward, backward);
        assertEquals(Arrays.asList(b, c, a), drain(order.iterator(g, 0x01)));
        assertEquals(Arrays.asList(bc, ab), drain(order.iterator(g, 0x02)));

        layers.setEdgesFirst(true);
        assertEquals(Arrays.asList(bc, b, ab, c, a), drain(order.iterator(g, 0x03)));

        // with a hierarchy, b comes after its parent c in their shared layer
        layers.setEdgesFirst(false);
        // With c moved into b's layer and made b's parent, c is listed before b in both
        // directions' mirror order.
        layers.setLayer(c, 0);
        g.getHierarchy().setParent(b, c);
        assertEquals(Arrays.asList(c, b, bc, ab, a), drain(order.iterator(g, 0x03)));
        backward = drain(order.reverseIterator(g, 0x03));
        assertEquals(Arrays.asList(a, ab, bc, b, c), backward);
    }
}
