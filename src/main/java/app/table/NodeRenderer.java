package app.table;

/**
 * Renders the node of a view.
 */
public abstract class NodeRenderer {
    final NodeView view;

    NodeRenderer(NodeView view) {
        this.view = view;
    }
}
