package app.table;

public class LayeredIterator implements java.util.Iterator {
    public LayeredIterator(app.table.Graph graph, java.util.Iterator inner, int flags, boolean forward) {
    }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
