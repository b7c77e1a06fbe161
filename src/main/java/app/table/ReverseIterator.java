/*
 * Walks the given list itself, not a copy, from its last index down to zero.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a list from last to first.
 */
class ReverseIterator implements Iterator {
    private final ArrayList list;
    private int next;

    ReverseIterator(ArrayList list) {
        this.list = list;
        // An empty list gives -1, so hasNext is false at once.
        next = list.size() - 1;
    }

    public boolean hasNext() {
        return next >= 0;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next--);
    }
}
