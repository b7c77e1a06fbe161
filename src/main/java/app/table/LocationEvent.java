package app.table;

public class LocationEvent {
    public double getLongitude() { return 0; }
    public double getLatitude() { return 0; }
    public double getX() { return 0; }
    public double getY() { return 0; }
    public Object getItem() { return null; }
    public app.table.Options getOptions() { return null; }
    public boolean isActive() { return false; }
}
