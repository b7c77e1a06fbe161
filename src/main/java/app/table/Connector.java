package app.table;

import app.graph.Edge;

/**
 * The realizer of an edge of a graph.
 */
public class Connector {
    private final Graph graph;
    private final Edge edge;
    ConnectorConfig config;

    public Connector(Graph graph, Edge edge) {
        this.graph = graph;
        this.edge = edge;
    }

    public Graph getOwnerGraph() {
        return graph;
    }

    public Edge getEdge() {
        return edge;
    }

    static ConnectorConfig getConfig(Connector c) {
        return c.config;
    }

    static void setConfig(Connector c, ConnectorConfig cfg) {
        c.config = cfg;
    }

    public void refresh() {}
}
