package app.table;

import app.layout.CopyFactory;

/**
 * Copies a graph part from one graph into another.
 */
public class GraphCopyHandler extends CopyHandler {

    public int getMode() {
        return 2;
    }

    CopyFactory createMerger() {
        return new MappingMerger(this);
    }
}
