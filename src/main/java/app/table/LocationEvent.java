package app.table;

/**
 * A drag event on an item: where the pointer is now (x, y), where the drag began (longitude,
 * latitude), whether the drag goes on (active) and the options it runs with.
 */
public class LocationEvent {
    private final Object item;
    private final double x;
    private final double y;
    private final double longitude;
    private final double latitude;
    private final boolean active;
    private final Options options;

    public LocationEvent(Object item, double x, double y, double longitude, double latitude,
            boolean active, Options options) {
        this.item = item;
        this.x = x;
        this.y = y;
        this.longitude = longitude;
        this.latitude = latitude;
        this.active = active;
        this.options = options;
    }

    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public double getX() { return x; }
    public double getY() { return y; }
    public Object getItem() { return item; }
    public Options getOptions() { return options; }
    public boolean isActive() { return active; }
}
