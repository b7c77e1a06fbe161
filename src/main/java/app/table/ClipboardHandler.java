package app.table;

import app.layout.CopyFactory;

/**
 * Copies a graph part to and from the clipboard's graph.
 */
public class ClipboardHandler extends CopyHandler {

    public int getMode() {
        return 1;
    }

    CopyFactory createMerger() {
        return new MappingMerger(this);
    }
}
