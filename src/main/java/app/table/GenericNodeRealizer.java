package app.table;

import app.graph.Node;

/**
 * The realizer of a node of a graph.
 */
public class GenericNodeRealizer {
    public RealizerConfiguration configuration;
    private final Graph graph;
    private final Node node;

    public GenericNodeRealizer(Graph graph, Node node) {
        this.graph = graph;
        this.node = node;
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

    public void configurationChanged() {}
    public void refresh() {}
}
