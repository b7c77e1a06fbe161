package app.table;

public class GraphCopyHandler extends app.table.CopyHandler {
    public GraphCopier copier;
    public app.table.LayoutSettings settingsFor(app.graph.Node original, app.graph.Node copy) { return null; }
}
