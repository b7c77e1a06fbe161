package app.layout;

public class SubLayout {
    public SubLayout() {
    }
    public void doLayout(app.layout.LayoutGraph g) {}
}
