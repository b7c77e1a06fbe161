/*
 * A doubly linked list of ListCells that tracks first, last and size. Every insertion goes through
 * insertAfter or insertBefore, which relink neighbours and keep first, last and size consistent.
 * Indexed access walks from the first cell, so it takes linear time. The renderer field is only
 * set by one constructor and is never read here.
 */
package app.graph;

import java.util.Comparator;

/**
 * A doubly linked list of cells.
 */
public class PointList {
    private ListCell first;
    private ListCell last;
    private int size;
    protected Object renderer;

    public PointList() {
    }

    /**
     * Makes new cells in the same order, but the values themselves are shared with the copied
     * list.
     */
    public PointList(PointList copy) {
        for (ListCell c = copy.first; c != null; c = c.next) {
            add(c.value);
        }
    }

    /**
     * An empty list that keeps the given renderer apart from its content.
     */
    public PointList(Object renderer) {
        this.renderer = renderer;
    }

    /**
     * Returns null when the list is empty.
     */
    public Object getContent() {
        return first == null ? null : first.value;
    }

    public void add(Object o) {
        insertAfter(o, last);
    }

    /**
     * An index equal to size appends, and any other index inserts before the cell now at that
     * index. For example, add(1, x) on [a, b, c] gives [a, x, b, c].
     */
    public void add(int index, Object o) {
        if (index == size) {
            add(o);
        } else {
            insertBefore(o, cellAt(index));
        }
    }

    public Object get(int index) {
        return cellAt(index).value;
    }

    private ListCell cellAt(int index) {
        // Valid indexes run from 0 to size - 1.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        ListCell c = first;
        for (int i = 0; i < index; i++) {
            c = c.next;
        }
        return c;
    }

    public Object first() {
        // On an empty list first is null, so this throws a NullPointerException.
        return first.value;
    }

    public ListCell firstCell() {
        return first;
    }

    public ListCell lastCell() {
        return last;
    }

    /**
     * Inserts o before the given cell; a null cell appends.
     */
    public ListCell insertBefore(Object o, ListCell cell) {
        if (cell == null) {
            return insertAfter(o, last);
        }
        ListCell c = new ListCell(o);
        c.next = cell;
        c.prev = cell.prev;
        if (cell.prev == null) {
            first = c;
        } else {
            cell.prev.next = c;
        }
        cell.prev = c;
        size++;
        return c;
    }

    /**
     * Inserts o after the given cell; a null cell puts it first.
     */
    public ListCell insertAfter(Object o, ListCell cell) {
        ListCell c = new ListCell(o);
        c.prev = cell;
        // With a null cell, the new cell goes before the current first cell.
        c.next = cell == null ? first : cell.next;
        // A cell with no successor becomes last. On an empty list both first and last become the
        // new cell.
        if (c.next == null) {
            last = c;
        } else {
            c.next.prev = c;
        }
        if (cell == null) {
            first = c;
        } else {
            cell.next = c;
        }
        size++;
        return c;
    }

    /**
     * Removes the first cell that holds o, if any.
     */
    public void remove(Object o) {
        for (ListCell c = first; c != null; c = c.next) {
            // Values are matched by identity, not by equals.
            if (c.value == o) {
                if (c.prev == null) {
                    first = c.next;
                } else {
                    c.prev.next = c.next;
                }
                if (c.next == null) {
                    last = c.prev;
                } else {
                    c.next.prev = c.prev;
                }
                size--;
                return;
            }
        }
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Sorts the values; equal values keep their order.
     */
    public void sort(Comparator c) {
        // Arrays.sort on objects is stable. The sorted values are written back into the same
        // cells, so a ListCell a caller holds may now carry a different value.
        Object[] values = new Object[size];
        int i = 0;
        for (ListCell cell = first; cell != null; cell = cell.next) {
            values[i++] = cell.value;
        }
        java.util.Arrays.sort(values, c);
        i = 0;
        for (ListCell cell = first; cell != null; cell = cell.next) {
            cell.value = values[i++];
        }
    }

    public PointIterator cursor() {
        // The cursor starts at the first cell and, on an empty list, is not ok at once.
        return new PointIterator(first);
    }
}
