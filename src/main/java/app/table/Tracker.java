package app.table;

/**
 * Follows a drag: start at the press, update on each move, stop at the release; reset drops
 * whatever a drag left.
 */
public interface Tracker {
    void start(LocationEvent e);
    void update(LocationEvent e);
    void stop(LocationEvent e);
    void reset();
}
