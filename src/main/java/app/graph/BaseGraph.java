/*
 * Keeps nodes and edges in two lists in creation order, and each element's index equals its
 * position there. Every node also chains its out-edges and its in-edges through the nextOut and
 * nextIn links of EdgeRecord. Creating an edge appends it to its list and to the end of both
 * chains. Removing an element unlinks it, takes it out of its list and renumbers the elements
 * after it.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph. Nodes and edges carry their index in the graph's node and edge lists.
 */
public class BaseGraph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();

    public Node createNode() {
        Node n = newNode();
        // The index is set before the add, so it equals the new list position.
        n.index = nodes.size();
        nodes.add(n);
        return n;
    }

    /**
     * Makes the node object that createNode adds.
     */
    protected Node newNode() {
        return new Node(this);
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(this);
        e.index = edges.size();
        edges.add(e);
        attach(e, source, target);
        return e;
    }

    /**
     * Appending at the chain's end keeps each node's edges in creation order. The walk to the end
     * takes time linear in the node's degree.
     */
    private void attach(Edge e, Node source, Node target) {
        e.source = source;
        e.target = target;
        e.nextOut = null;
        e.nextIn = null;
        if (source.firstOut == null) {
            source.firstOut = e;
        } else {
            EdgeRecord last = source.firstOut;
            while (last.nextOut != null) {
                last = last.nextOut;
            }
            last.nextOut = e;
        }
        if (target.firstIn == null) {
            target.firstIn = e;
        } else {
            EdgeRecord last = target.firstIn;
            while (last.nextIn != null) {
                last = last.nextIn;
            }
            last.nextIn = e;
        }
    }

    /**
     * The edge must currently be in both chains. The loop looks for its predecessor because the
     * chains only link forward.
     */
    private void detach(Edge e) {
        Node s = e.source;
        if (s.firstOut == e) {
            s.firstOut = e.nextOut;
        } else {
            EdgeRecord p = s.firstOut;
            while (p.nextOut != e) {
                p = p.nextOut;
            }
            p.nextOut = e.nextOut;
        }
        Node t = e.target;
        if (t.firstIn == e) {
            t.firstIn = e.nextIn;
        } else {
            EdgeRecord p = t.firstIn;
            while (p.nextIn != e) {
                p = p.nextIn;
            }
            p.nextIn = e.nextIn;
        }
    }

    /**
     * Gives the edge new end points; it keeps its index.
     */
    public void changeEdge(Edge edge, Node source, Node target) {
        detach(edge);
        attach(edge, source, target);
    }

    public void removeEdge(Edge e) {
        detach(e);
        // Later edges shift down one place and are renumbered. For example, removing edge 2 of 5
        // turns edges 3 and 4 into 2 and 3.
        edges.remove(e.index);
        for (int i = e.index; i < edges.size(); i++) {
            ((Edge) edges.get(i)).index = i;
        }
        e.graph = null;
    }

    /**
     * Removes the node and its edges.
     */
    public void removeNode(Node n) {
        // The cursor holds its own array of the node's edges, so removing them one by one does not
        // disturb the walk.
        for (EdgeCursor c = n.edges(); c.ok(); c.next()) {
            removeEdge(c.edge());
        }
        nodes.remove(n.index);
        for (int i = n.index; i < nodes.size(); i++) {
            ((Node) nodes.get(i)).index = i;
        }
        n.graph = null;
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public NodeCursor nodes() {
        // The cursor copies the list, so later changes to the graph do not show in it.
        return new NodeCursor(nodes);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    public Node getNode(int index) {
        return (Node) nodes.get(index);
    }

    public Edge getEdge(int index) {
        return (Edge) edges.get(index);
    }
}
