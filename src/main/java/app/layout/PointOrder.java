package app.layout;

import java.util.Comparator;

/**
 * Orders sweep entries (Intervals) by position; ties go to the given comparator, or keep their
 * order when it is null.
 */
public class PointOrder implements Comparator {
    private final Comparator ties;

    public PointOrder(Comparator ties) {
        this.ties = ties;
    }

    public int compare(Object a, Object b) {
        int c = Double.compare(((Interval) a).position, ((Interval) b).position);
        return c != 0 || ties == null ? c : ties.compare(a, b);
    }
}
