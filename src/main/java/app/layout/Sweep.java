package app.layout;

public class Sweep {
    public Sweep(byte mode) {
    }
    public void apply(app.layout.LayoutGraph g) {}
    public void undo(app.layout.LayoutGraph g) {}
}
