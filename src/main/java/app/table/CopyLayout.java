package app.table;

import java.util.Collection;

import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.layout.Layouter;

/**
 * Lays out a part of a graph through a copy: each run copies the included elements of the source
 * that are not excluded into the copy, lays the copy out and links each copied element with its
 * source element both ways.
 */
public class CopyLayout {
    private final LayoutContext context;

    public CopyLayout(Graph source, Layouter layouter, Graph copy) {
        context = new LayoutContext(source, layouter, copy);
    }

    public void run(Collection included, Collection excluded) {
        context.runLayout(included, excluded);
    }

    public Graph getCopy() {
        return context.destination;
    }

    /** The copy of a source node, or null. */
    public Endpoint forward(Endpoint node) {
        return context.forwardNode(node);
    }

    /** The source node of a copied node, or null. */
    public Endpoint reverse(Endpoint node) {
        return context.reverseNode(node);
    }

    /** The copy of a source edge, or null. */
    public EdgeRecord forward(EdgeRecord edge) {
        return context.forwardEdge(edge);
    }

    /** The source edge of a copied edge, or null. */
    public EdgeRecord reverse(EdgeRecord edge) {
        return context.reverseEdge(edge);
    }
}
