package app.table;

import app.layout.LayoutGraph;
import app.layout.Layouter;

public class ContextLayouter implements Layouter {
    public ContextLayouter(LayoutContext ctx) {
    }
    public boolean canLayout(LayoutGraph graph) { return true; }
    public void doLayout(LayoutGraph graph) {}
}
