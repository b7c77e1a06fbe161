package app.table;

public class EdgeEditor {
    public static app.table.Graph getGraph(app.table.EdgeEditor e) { return null; }
}
