package app.table;

import app.graph.BaseGraph;
import app.graph.Node;

/**
 * A node of the library's graph, the content that a NodeView shows.
 */
public class LabelNode extends Node {
    LabelNode(BaseGraph graph) {
        super(graph);
    }
}
