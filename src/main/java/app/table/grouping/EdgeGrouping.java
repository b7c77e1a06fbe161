package app.table.grouping;

public class EdgeGrouping {
    public static app.table.grouping.EdgeGrouping forGraph(app.table.Graph g) { return null; }
    public void assignRepresentative(app.graph.EdgeRecord edge, app.graph.Endpoint source, app.graph.Endpoint target) {}
}
