package app.graph;

import java.util.List;

/**
 * A cursor over a fixed list of nodes.
 */
public class NodeCursor extends EndpointCursor {
    NodeCursor(List nodes) {
        super(nodes);
    }

    public Node node() {
        return (Node) nodes[pos];
    }
}
