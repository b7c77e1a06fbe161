package app.table;

/**
 * The renderer a view creates when it is given none.
 */
public class DefaultNodeRenderer extends NodeRenderer {
    public DefaultNodeRenderer(NodeView view) {
        super(view);
    }
}
