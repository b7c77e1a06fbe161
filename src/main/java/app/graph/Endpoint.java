package app.graph;

/**
 * A node's structure: its index and its lists of in- and out-edges.
 */
public class Endpoint {
    int index;
    EdgeRecord firstIn;
    EdgeRecord firstOut;

    public int index() {
        return index;
    }

    public EdgeRecord firstInEdge() {
        return firstIn;
    }

    public EdgeRecord firstOutEdge() {
        return firstOut;
    }
}
