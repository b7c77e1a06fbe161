package app.table;

public interface Tracker {
    void start(app.table.LocationEvent e);
    void update(app.table.LocationEvent e);
    void stop(app.table.LocationEvent e);
    void reset();
}
