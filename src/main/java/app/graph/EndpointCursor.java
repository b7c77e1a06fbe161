package app.graph;

import java.util.List;

/**
 * A cursor over a fixed list of nodes.
 */
public class EndpointCursor {
    final Object[] nodes;
    int pos;

    EndpointCursor(List nodes) {
        this.nodes = nodes.toArray();
    }

    public boolean ok() {
        return pos < nodes.length;
    }

    public void next() {
        pos++;
    }

    public Endpoint node() {
        return (Endpoint) nodes[pos];
    }
}
