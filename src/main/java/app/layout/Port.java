package app.layout;

public class Port {
    public app.layout.Column column;
    public int segment;
    public double value;
    public Port(app.graph.EdgeRecord edge, app.geom.Point point, int index, byte type) {
    }
    public static app.geom.Point getPoint(app.layout.Port p) { return null; }
    public static void setIndex(app.layout.Port p, int index) {}
    public static app.graph.EdgeRecord getEdge(app.layout.Port p) { return null; }
    public static int getType(app.layout.Port p) { return 0; }
    public static int getIndex(app.layout.Port p) { return 0; }
}
