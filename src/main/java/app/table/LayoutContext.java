package app.table;

import java.util.Collection;

import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.layout.DataProviders;
import app.layout.LayoutRunner;
import app.layout.Layouter;

/**
 * Holds a source and a destination graph together with the element mappings between them.
 */
final class LayoutContext {

    final Graph source;
    final Layouter layouter;
    final Graph destination;

    private final ElementMap reverseEdgeMap;
    private final ElementMap reverseNodeMap;
    private final ElementMap forwardEdgeMap;
    private final ElementMap forwardNodeMap;

    LayoutContext(Graph source, Layouter layouter, Graph copy) {
        this.source = source;
        this.layouter = layouter;
        this.destination = copy;

        this.reverseEdgeMap = new ElementMap();
        this.reverseNodeMap = new ElementMap();
        this.forwardEdgeMap = new ElementMap();
        this.forwardNodeMap = new ElementMap();
    }


    Endpoint forwardNode(Endpoint node) {
        return (Endpoint) this.forwardNodeMap.get(node);
    }


    Endpoint reverseNode(Endpoint copy) {
        return (Endpoint) this.reverseNodeMap.get(copy);
    }


    EdgeRecord forwardEdge(EdgeRecord edge) {
        return (EdgeRecord) this.forwardEdgeMap.get(edge);
    }


    EdgeRecord reverseEdge(EdgeRecord copy) {
        return (EdgeRecord) this.reverseEdgeMap.get(copy);
    }


    /**
     * Each run builds a fresh layouter through createLayouter, which is bound to this context.
     */
    void runLayout(final Collection included, final Collection excluded) {
        new LayoutRunner(createLayouter()).run(this.source, DataProviders.forIncluded(included),
                DataProviders.forExcluded(excluded), this.destination);
    }


    /**
     * Empties all four maps, so no pair from an earlier run can be looked up.
     */
    void clearMaps() {
        this.reverseEdgeMap.clear();
        this.reverseNodeMap.clear();
        this.forwardEdgeMap.clear();
        this.forwardNodeMap.clear();
    }


    /**
     * Stores the pair both ways: reverseNode(copy) gives node and forwardNode(node) gives copy.
     */
    void linkNodes(Endpoint copy, Endpoint node) {
        this.reverseNodeMap.put(copy, node);
        this.forwardNodeMap.put(node, copy);
    }


    /**
     * Stores the pair both ways: reverseEdge(copy) gives edge and forwardEdge(edge) gives copy.
     */
    void linkEdges(EdgeRecord copy, EdgeRecord edge) {
        this.reverseEdgeMap.put(copy, edge);
        this.forwardEdgeMap.put(edge, copy);
    }


    Layouter createLayouter() {
        return new ContextLayouter(this);
    }
}
