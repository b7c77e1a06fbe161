/*
 * Steps through an ArrayList by index, checking the list's current size on each call rather than a
 * snapshot.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a list from first to last.
 */
class ForwardIterator implements Iterator {
    private final ArrayList list;
    /**
     * Index of the next element, starting at 0.
     */
    private int next;

    ForwardIterator(ArrayList list) {
        this.list = list;
    }

    public boolean hasNext() {
        return next < list.size();
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}
