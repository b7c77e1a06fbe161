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
    final Layouter options;
    final Graph destination;

    private final ElementMap reverseMapC;
    private final ElementMap reverseMapD;
    private final ElementMap forwardMapC;
    private final ElementMap forwardMapD;

    LayoutContext(Graph source, Layouter options, Graph copy) {
        this.source = source;
        this.options = options;
        this.destination = copy;

        this.reverseMapC = new ElementMap();
        this.reverseMapD = new ElementMap();
        this.forwardMapC = new ElementMap();
        this.forwardMapD = new ElementMap();
    }


    Endpoint forwardD(Endpoint oldD) {
        return (Endpoint) this.forwardMapD.get(oldD);
    }


    Endpoint reverseD(Endpoint newD) {
        return (Endpoint) this.reverseMapD.get(newD);
    }


    EdgeRecord forwardC(EdgeRecord oldC) {
        return (EdgeRecord) this.forwardMapC.get(oldC);
    }


    EdgeRecord reverseC(EdgeRecord newC) {
        return (EdgeRecord) this.reverseMapC.get(newC);
    }


    /**
     * Each run builds a fresh layouter through createModel, which is bound to this context.
     */
    void runLayout(final Collection included, final Collection excluded) {
        new LayoutRunner(createModel()).run(this.source, DataProviders.forIncluded(included),
                DataProviders.forExcluded(excluded), this.destination);
    }


    /**
     * Empties all four maps, so no pair from an earlier run can be looked up.
     */
    void clearMaps() {
        this.reverseMapC.clear();
        this.reverseMapD.clear();
        this.forwardMapC.clear();
        this.forwardMapD.clear();
    }


    /**
     * Stores the pair both ways: reverseD(d) gives d1 and forwardD(d1) gives d.
     */
    void linkD(Endpoint d, Endpoint d1) {
        this.reverseMapD.put(d, d1);
        this.forwardMapD.put(d1, d);
    }


    /**
     * Stores the pair both ways: reverseC(c) gives c1 and forwardC(c1) gives c.
     */
    void linkC(EdgeRecord c, EdgeRecord c1) {
        this.reverseMapC.put(c, c1);
        this.forwardMapC.put(c1, c);
    }


    Layouter createModel() {
        return new ContextLayouter(this);
    }
}
