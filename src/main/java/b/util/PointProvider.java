/*
 * Supplies a point as two doubles, its x and y coordinates.
 */
package b.util;

public interface PointProvider {
    double getX();
    double getY();
}
