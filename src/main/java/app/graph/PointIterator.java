package app.graph;

/**
 * A cursor over the cells of a {@link PointList}.
 */
public final class PointIterator {
    private ListCell cell;

    PointIterator(ListCell first) {
        cell = first;
    }

    public boolean ok() {
        return cell != null;
    }

    public Object current() {
        return cell.value;
    }

    public void next() {
        cell = cell.next;
    }
}
