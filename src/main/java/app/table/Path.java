package app.table;

public class Path {
    public Path() {
    }
    public Path(double x1, double y1, double x2, double y2) {
    }
    public void add(app.geom.Point p) {}
    public void append(Object other) {}
}
