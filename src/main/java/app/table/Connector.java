package app.table;

import app.graph.Edge;
import app.graph.PointList;

/**
 * The realizer of an edge of a graph.
 */
public class Connector {
    /** The one registry of edge configurations, shared by every connector. */
    private static final ConnectorRegistry REGISTRY = new ConnectorRegistry();

    private final Graph graph;
    private final Edge edge;
    ConnectorConfig config;
    private PointList path;

    /**
     * A new connector starts with the registry's default configuration (default bend handler and
     * path calculator).
     */
    public Connector(Graph graph, Edge edge) {
        this.graph = graph;
        this.edge = edge;
        this.config = REGISTRY.getDefaultConfig();
    }

    public static ConnectorRegistry getRegistry() {
        return REGISTRY;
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

    /**
     * The path as the last refresh computed it: source point, bends, target point.
     */
    public PointList getPath() {
        return path;
    }

    /**
     * Recomputes the path from the edge's current layout in its graph.
     */
    public void refresh() {
        path = graph.getPath(edge);
    }
}
