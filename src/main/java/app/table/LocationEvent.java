package app.table;

/**
 * A drag event on an item: where the pointer is now (x, y), where the drag began (startX,
 * startY), whether the drag goes on (active) and the options it runs with.
 */
public class LocationEvent {
    private final Object item;
    private final double x;
    private final double y;
    private final double startX;
    private final double startY;
    private final boolean active;
    private final Options options;

    public LocationEvent(Object item, double x, double y, double startX, double startY,
            boolean active, Options options) {
        this.item = item;
        this.x = x;
        this.y = y;
        this.startX = startX;
        this.startY = startY;
        this.active = active;
        this.options = options;
    }

    public double getStartX() { return startX; }
    public double getStartY() { return startY; }
    public double getX() { return x; }
    public double getY() { return y; }
    public Object getItem() { return item; }
    public Options getOptions() { return options; }
    public boolean isActive() { return active; }
}
