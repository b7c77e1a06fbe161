package app.layout;

public class LayoutRunner {
    public LayoutRunner(app.layout.Layouter layouter) {
    }
    public void run(app.table.Graph source, Object included, Object excluded, app.table.Graph destination) {}
}
