package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link BaseGraph}.
 */
public class Node extends Endpoint {
    BaseGraph graph;

    protected Node(BaseGraph graph) {
        this.graph = graph;
    }

    /**
     * The out-edges, then the in-edges; a self-loop comes once.
     */
    public EdgeCursor edges() {
        List edges = new ArrayList();
        for (EdgeRecord e = firstOut; e != null; e = e.nextOut) {
            edges.add(e);
        }
        for (EdgeRecord e = firstIn; e != null; e = e.nextIn) {
            if (e.source != this) {
                edges.add(e);
            }
        }
        return new EdgeCursor(edges);
    }

    public BaseGraph getGraph() {
        return graph;
    }

    public String toString() {
        return "n" + index;
    }
}
