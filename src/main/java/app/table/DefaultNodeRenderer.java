package app.table;

public class DefaultNodeRenderer extends app.table.NodeRenderer {
    public DefaultNodeRenderer(app.table.NodeView view) {
    }
}
