package app.graph;

/**
 * An edge's structure: its index, its place in its ends' edge lists, its graph.
 */
public class EdgeRecord {
    int index;
    Node source;
    Node target;
    EdgeRecord nextIn;
    EdgeRecord nextOut;
    BaseGraph graph;
    boolean directed = true;

    public int index() {
        return index;
    }

    public EdgeRecord nextInEdge() {
        return nextIn;
    }

    public EdgeRecord nextOutEdge() {
        return nextOut;
    }

    public BaseGraph getGraph() {
        return graph;
    }

    public boolean isDirected() {
        return directed;
    }
}
