package app.layout;

import app.table.Graph;
import app.table.GraphCopier;

/**
 * Lays out a part of a graph on a copy. The layouter is also the copy factory that makes the
 * copy, so that it can relate the copy's elements to the source's.
 */
public class LayoutRunner {
    private final Layouter layouter;

    public LayoutRunner(Layouter layouter) {
        this.layouter = layouter;
    }

    /**
     * Copies the nodes and edges of source that both filters accept into destination, then lays
     * out destination.
     */
    public void run(Graph source, final Filter included, final Filter excluded, Graph destination) {
        Filter both = new Filter() {
            public boolean accept(Object element) {
                return included.accept(element) && excluded.accept(element);
            }
        };
        new GraphCopier((CopyFactory) layouter).copy(source, both, destination);
        if (layouter.canLayout(destination)) {
            layouter.doLayout(destination);
        }
    }
}
