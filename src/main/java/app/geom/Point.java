/*
 * A two-coordinate value whose fields are final, so it cannot change once built.
 */
package app.geom;

/**
 * An immutable point.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * first and second return x and y for code that treats the point as a pair.
     */
    public double first() {
        return x;
    }

    public double second() {
        return y;
    }

    /**
     * Euclidean distance, for example (0, 0) to (3, 4) gives 5.
     */
    public static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
