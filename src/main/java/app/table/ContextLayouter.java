package app.table;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.layout.Layouter;

/**
 * The layouter of a layout context: it copies the source's part into the context's copy, linking
 * each copied element to its source element, and lays the copy out with the context's layouter.
 */
final class ContextLayouter extends BasicCopyFactory implements Layouter {
    private final LayoutContext context;

    ContextLayouter(LayoutContext context) {
        this.context = context;
    }

    public boolean canLayout(LayoutGraph graph) {
        return context.layouter.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        context.layouter.doLayout(graph);
    }

    /**
     * A run starts from an empty copy and empty maps.
     */
    public void beginCopy(BaseGraph source, BaseGraph target) {
        while (target.nodeCount() > 0) {
            target.removeNode(target.getNode(0));
        }
        context.clearMaps();
    }

    public Node copyNode(BaseGraph graph, Node node) {
        Node copy = super.copyNode(graph, node);
        context.linkNodes(copy, node);
        return copy;
    }

    public Edge copyEdge(BaseGraph graph, Node source, Node target, Edge edge) {
        Edge copy = super.copyEdge(graph, source, target, edge);
        context.linkEdges(copy, edge);
        return copy;
    }
}
