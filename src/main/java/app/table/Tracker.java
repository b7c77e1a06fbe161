package app.table;

/**
 * Follows a drag: start at the press, update on each move, stop at the release; reset drops
 * whatever a drag left.
 */
public interface Tracker {
    void start(app.table.LocationEvent e);
    void update(app.table.LocationEvent e);
    void stop(app.table.LocationEvent e);
    void reset();
}
