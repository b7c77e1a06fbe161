package app.table;

public class EdgeWalker {
    public java.util.Collection queue;
    public java.util.BitSet visited;
    public void add(app.graph.Edge e) {}
}
