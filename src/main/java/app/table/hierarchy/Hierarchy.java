package app.table.hierarchy;

public class Hierarchy {
    public static app.table.hierarchy.Hierarchy forGraph(app.graph.BaseGraph g) { return null; }
    public Object getRoot(app.graph.BaseGraph g) { return null; }
    public void visitChildren(Object root, app.table.ListCollector visitor) {}
    public app.graph.Node getParent(app.graph.Node n) { return null; }
    public void setParent(app.graph.Node n, app.graph.Node parent) {}
    public boolean isNormalNode(app.graph.Node n) { return false; }
    public boolean isFolderNode(app.graph.Node n) { return false; }
    public void convertToGroup(app.graph.Node n) {}
    public void convertFolderToGroup(app.graph.Node n) {}
    public boolean isInterEdge(app.graph.Edge e) { return false; }
    public app.graph.Node getRealSource(app.graph.Edge e) { return null; }
    public app.graph.Node getRealTarget(app.graph.Edge e) { return null; }
}
