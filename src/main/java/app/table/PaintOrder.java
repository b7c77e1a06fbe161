package app.table;

public interface PaintOrder {
    java.util.Iterator iterator(app.table.Graph graph, int flags);
    java.util.Iterator reverseIterator(app.table.Graph graph, int flags);
}
