package app.table;

/**
 * A node's place and size (x, y, width, height), and the library's static switches, which nothing
 * sets and which stay false.
 */
public class Flags {
    public static boolean active;
    public static boolean alternate;
    public static boolean strict;

    double x;
    double y;
    double width = 30;
    double height = 30;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
