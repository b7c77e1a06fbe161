/*
 * Forwards the box reads and writes it overrides to one inner settings object, the first at the
 * start. After setCurrent, later calls reach the new object.
 */
package app.table;

/**
 * Node settings that stand for one of several inner settings, the current one, and read and
 * move its box.
 */
public class SettingsProxy extends LayoutSettings {
    private final LayoutSettings[] settings;
    private LayoutSettings current;

    public SettingsProxy(LayoutSettings[] settings) {
        this.settings = settings;
        // The array must not be empty, or this throws ArrayIndexOutOfBoundsException.
        current = settings[0];
    }

    public LayoutSettings getSettings(int index) {
        return settings[index];
    }

    public void setCurrent(LayoutSettings s) {
        // Nothing checks that s is one of the array's entries.
        current = s;
    }

    public double getX() {
        return current.getX();
    }

    public double getY() {
        return current.getY();
    }

    public double getWidth() {
        return current.getWidth();
    }

    public double getHeight() {
        return current.getHeight();
    }

    public void setWidth(double w) {
        current.setWidth(w);
    }

    public void setHeight(double h) {
        current.setHeight(h);
    }

    public void setLocation(double x, double y) {
        current.setLocation(x, y);
    }
}
