package app.table;

import java.util.LinkedHashMap;
import java.util.Map;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.layout.CopyFactory;
import app.layout.Filter;

/**
 * Copies a graph part through its copy factory.
 */
public class GraphCopier {
    private final CopyFactory factory;

    public GraphCopier(CopyFactory factory) {
        this.factory = factory;
    }

    public CopyFactory getFactory() {
        return factory;
    }

    /**
     * Copies the nodes that the filter accepts, then the accepted edges between them, into
     * target, or into a graph that the factory creates when target is null.
     */
    public BaseGraph copy(BaseGraph source, Filter filter, BaseGraph target) {
        if (target == null) {
            target = factory.createGraph();
        }
        factory.beginCopy(source, target);
        Map nodeMap = new LinkedHashMap();
        for (NodeCursor c = source.nodes(); c.ok(); c.next()) {
            if (filter.accept(c.node())) {
                nodeMap.put(c.node(), factory.copyNode(target, c.node()));
            }
        }
        Map edgeMap = new LinkedHashMap();
        for (EdgeCursor c = source.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            Node s = (Node) nodeMap.get(e.source());
            Node t = (Node) nodeMap.get(e.target());
            if (s != null && t != null && filter.accept(e)) {
                edgeMap.put(e, factory.copyEdge(target, s, t, e));
            }
        }
        factory.finishCopy(source, target, nodeMap, edgeMap);
        return target;
    }
}
