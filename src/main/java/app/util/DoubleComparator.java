package app.util;

public class DoubleComparator {
    public static int compare(double a, double b) { return 0; }
}
