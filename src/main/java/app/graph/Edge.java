/*
 * An edge created by BaseGraph, which sets its index and its ends.
 */
package app.graph;

/**
 * An edge of a {@link BaseGraph}.
 */
public class Edge extends EdgeRecord {
    protected Edge(BaseGraph graph) {
        this.graph = graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    /**
     * True when both ends are the same node.
     */
    public boolean isSelfLoop() {
        return source == target;
    }

    /**
     * Prints as, for example, "e3(n0->n1)".
     */
    public String toString() {
        return "e" + index + "(" + source + "->" + target + ")";
    }
}
