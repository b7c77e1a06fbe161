package app.layout;

public class EdgeEvent {
    public double position;
    public boolean opening;
    public EdgeEvent(app.graph.Endpoint node, double position, boolean opening) {
    }
}
