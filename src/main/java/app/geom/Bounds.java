/*
 * A mutable rectangle whose public fields callers read and write directly.
 */
package app.geom;

/**
 * An axis-parallel rectangle: upper left corner and size.
 */
public class Bounds {
    public double x;
    public double y;
    public double width;
    public double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The getters only return the fields and do no checks, so width and height may be negative.
     */
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
