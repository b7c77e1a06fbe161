/*
 * Iterates a graph's elements forward or in reverse, shaped by flag bits.
 */
package app.table;

import java.util.Iterator;

public interface PaintOrder {
    Iterator iterator(Graph graph, int flags);
    Iterator reverseIterator(Graph graph, int flags);
}
