/*
 * Iterates over exactly one element, which may be null. hasNext stays true until the first next
 * call, later next calls throw NoSuchElementException, and remove always throws.
 */
package app.table;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleElementIterator implements Iterator {

    private boolean hasRemaining;

    private final Object element;

    public SingleElementIterator(Object value) {
        element = value;
        hasRemaining = true;
    }

    public boolean hasNext() {
        return hasRemaining;
    }

    public Object next() {
        if (!hasRemaining) {
            throw new NoSuchElementException();
        } else {
            hasRemaining = false;
            return element;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
