package app.table;

import java.util.Collection;

import app.graph.Edge;
import app.graph.Node;
import app.layout.CopyFactory;
import app.layout.Filter;

/**
 * Copies chosen nodes of a graph and the edges between them, keeping their group nesting.
 */
public abstract class CopyHandler {
    final GraphCopier copier = new GraphCopier(new BasicCopyFactory());

    /**
     * 1 for a ClipboardHandler.
     */
    public abstract int getMode();

    /**
     * The factory that copies through the copier's own and rebuilds the nesting.
     */
    abstract CopyFactory createMerger();

    /**
     * Copies the nodes and the edges between them into target, or into a new graph when target
     * is null, and returns the graph that holds the copies.
     */
    public Graph copy(Graph source, final Collection nodes, Graph target) {
        Filter chosen = new Filter() {
            public boolean accept(Object element) {
                return element instanceof Edge || nodes.contains(element);
            }
        };
        return (Graph) new GraphCopier(createMerger()).copy(source, chosen, target);
    }

    public LayoutSettings settingsFor(Node original, Node copy) {
        return MappingMerger.prepare(original, copy);
    }
}
