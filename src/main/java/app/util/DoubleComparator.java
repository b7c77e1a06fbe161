package app.util;

/**
 * Orders doubles; NaN after everything, -0.0 before 0.0.
 */
public final class DoubleComparator {
    private DoubleComparator() {
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
