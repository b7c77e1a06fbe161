/*
 * Copies nodes and edges into another Graph: copyNode carries over the box, copyEdge the end
 * offsets and bends, and the copy hooks do nothing here.
 */
package app.table;

import java.util.Map;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.Node;
import app.layout.CopyFactory;

/**
 * Copies nodes with their boxes, and edges with their end offsets and bends, into a Graph.
 */
public class BasicCopyFactory implements CopyFactory {

    public Node copyNode(BaseGraph graph, Node node) {
        Node copy = graph.createNode();
        // The node's own graph must be a Graph; the copy gets that graph's location, width and
        // height for the node.
        LayoutSettings from = ((Graph) node.getGraph()).getSettings(node);
        LayoutSettings to = ((Graph) graph).getSettings(copy);
        to.setLocation(from.getX(), from.getY());
        to.setWidth(from.getWidth());
        to.setHeight(from.getHeight());
        return copy;
    }

    public Edge copyEdge(BaseGraph graph, Node source, Node target, Edge edge) {
        Edge copy = graph.createEdge(source, target);
        Graph from = (Graph) edge.getGraph();
        Graph to = (Graph) graph;
        to.setSourceOffset(copy, from.getSourceOffset(edge));
        to.setTargetOffset(copy, from.getTargetOffset(edge));
        // Bends pass through the target graph's setPoints.
        to.setPoints(copy, from.getPoints(edge));
        return copy;
    }

    public BaseGraph createGraph() {
        // A new, empty Graph for the copier to fill.
        return new Graph();
    }

    /**
     * No work before copying here; ContextLayouter overrides this to empty the target and clear
     * its maps.
     */
    public void beginCopy(BaseGraph source, BaseGraph target) {
    }

    public void finishCopy(BaseGraph source, BaseGraph target, Map nodeMap, Map edgeMap) {
    }
}
