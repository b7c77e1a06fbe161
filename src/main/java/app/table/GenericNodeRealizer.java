package app.table;

import java.awt.geom.Rectangle2D;

import app.graph.Node;

/**
 * The realizer of a node of a graph.
 */
public class GenericNodeRealizer {
    /** The one registry of node configurations, shared by every realizer. */
    private static final RealizerRegistry REGISTRY = new RealizerRegistry();

    public RealizerConfiguration configuration;
    private final Graph graph;
    private final Node node;
    private Rectangle2D bounds;

    /**
     * A new realizer starts with the registry's default configuration.
     */
    public GenericNodeRealizer(Graph graph, Node node) {
        this.graph = graph;
        this.node = node;
        this.configuration = REGISTRY.getDefaultConfig();
    }

    public static RealizerRegistry getRegistry() {
        return REGISTRY;
    }

    public Graph getGraph() {
        return graph;
    }

    public Node getNode() {
        return node;
    }

    public LayoutSettings getSettings() {
        return graph.getSettings(node);
    }

    /**
     * The bounds as the last refresh computed them; null while stale.
     */
    public Rectangle2D getBounds() {
        return bounds;
    }

    /**
     * Drops the bounds computed under the previous configuration.
     */
    public void configurationChanged() {
        bounds = null;
    }

    /**
     * Recomputes the bounds from the node's settings, as the configuration's configurator left them.
     */
    public void refresh() {
        LayoutSettings s = getSettings();
        bounds = new Rectangle2D.Double(s.getX(), s.getY(), s.getWidth(), s.getHeight());
    }
}
