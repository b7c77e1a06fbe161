package app.layout;

public class Interval {
    public double position;
    public double end() { return 0; }
    public void process(app.graph.PointList left, app.graph.PointList row, app.layout.Column col, app.layout.Port[][] ports, app.layout.Column[] columns) {}
}
