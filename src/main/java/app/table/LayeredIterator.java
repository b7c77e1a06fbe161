package app.table;

import java.util.Iterator;

/**
 * The paint order's iterator when any of the flag bits 0x7c is set: it walks the layered list
 * that it wraps, in the wrapped iterator's direction.
 */
class LayeredIterator implements Iterator {
    private final Iterator inner;

    LayeredIterator(Graph graph, Iterator inner, int flags, boolean forward) {
        this.inner = inner;
    }

    public boolean hasNext() {
        return inner.hasNext();
    }

    public Object next() {
        return inner.next();
    }
}
