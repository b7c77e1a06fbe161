package app.table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

import app.graph.Edge;
import app.graph.Node;

/**
 * Walks a graph depth first along edges to unvisited targets, one step task per reached node.
 */
public class EdgeWalker {
    public final Collection queue = new ArrayDeque();
    public final BitSet visited = new BitSet();

    public void add(Edge e) {
        queue.add(e);
    }

    /**
     * Returns the nodes in the order they are reached from start.
     */
    public List walk(Node start) {
        List order = new ArrayList();
        Deque tasks = new ArrayDeque();
        visit(start, order, tasks);
        while (!queue.isEmpty() || !tasks.isEmpty()) {
            if (!queue.isEmpty()) {
                Node target = ((Edge) ((ArrayDeque) queue).poll()).target();
                if (!visited.get(target.index())) {
                    visit(target, order, tasks);
                }
            } else if (((StepTask) tasks.peek()).step()) {
                tasks.pop();
            }
        }
        return order;
    }

    private void visit(Node n, List order, Deque tasks) {
        visited.set(n.index());
        order.add(n);
        tasks.push(new FilterIterator(this, n));
    }
}
