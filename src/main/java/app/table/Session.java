package app.table;

public class Session {
    public double getScale() { return 0; }
    public ViewCanvas getView() { return null; }
    public app.geom.Point project(app.graph.PointList points, double angle) { return null; }
    public void configure(Object config) {}
    public void begin(app.geom.Point p, app.table.EdgeLabel label) {}
    public void end() {}
}
