package app.table;

public class GraphMonitor {
    public static Object getGraphListener(app.table.GraphMonitor m) { return null; }
    public static void setGraphListener(app.table.GraphMonitor m, Object listener) {}
    public void graphChanged() {}
}
