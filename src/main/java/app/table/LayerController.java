package app.table;

public class LayerController {
    public int getNodeLayer(app.table.Graph g, app.graph.Node n) { return 0; }
    public int getEdgeLayer(app.table.Graph g, app.graph.Edge e) { return 0; }
}
