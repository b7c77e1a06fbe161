/*
 * Walks an array copied from the list when the cursor was made.
 */
package app.graph;

import java.util.List;

/**
 * A cursor over a fixed list of edges.
 */
public class EdgeCursor {
    private final Object[] edges;
    private int pos;

    EdgeCursor(List edges) {
        this.edges = edges.toArray();
    }

    public boolean ok() {
        // Both bounds are checked, so moving with prev before the first edge also ends the walk.
        return pos >= 0 && pos < edges.length;
    }

    public void next() {
        pos++;
    }

    public void prev() {
        pos--;
    }

    public void toLast() {
        // On an empty list this sets pos to -1, and ok is false.
        pos = edges.length - 1;
    }

    public Edge edge() {
        return (Edge) edges[pos];
    }
}
