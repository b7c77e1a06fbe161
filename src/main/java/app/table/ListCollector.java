package app.table;

import java.util.ArrayList;

import app.graph.Node;

/**
 * Collects the nodes that a hierarchy visits, in visiting order, for its paint order.
 */
public class ListCollector {
    private final ArrayList list;

    ListCollector(ChildIterators owner, ArrayList list) {
        this.list = list;
    }

    public void visit(Node node) {
        list.add(node);
    }
}
