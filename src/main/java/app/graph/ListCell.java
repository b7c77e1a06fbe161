package app.graph;

/**
 * A cell of a {@link PointList}.
 */
public final class ListCell {
    Object value;
    ListCell prev;
    ListCell next;

    ListCell(Object value) {
        this.value = value;
    }

    public ListCell next() {
        return next;
    }

    public Object value() {
        return value;
    }
}
