package app.table;

import app.layout.CopyFactory;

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
}
