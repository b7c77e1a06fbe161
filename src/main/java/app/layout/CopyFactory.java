/*
 * Callbacks for copying a graph: create the target graph, copy each node and edge, and be told
 * before and after copying.
 */
package app.layout;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.Node;
import java.util.Map;

public interface CopyFactory {
    Node copyNode(BaseGraph graph, Node node);
    Edge copyEdge(BaseGraph graph, Node source, Node target, Edge edge);
    BaseGraph createGraph();
    void beginCopy(BaseGraph source, BaseGraph target);
    /**
     * finishCopy also receives the node and edge maps.
     */
    void finishCopy(BaseGraph source, BaseGraph target, Map nodeMap, Map edgeMap);
}
