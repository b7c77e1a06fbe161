package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * A segment of a path; the segment starts at the path's current point.
 */
abstract class PathSegment {
    public abstract int getPointCount();

    public abstract int getCoords(double[] coords);

    public abstract int getFloatCoords(float[] coords);

    abstract int getTransformedFloatCoords(float[] coords, AffineTransform transform);

    public abstract void appendTo(GeneralPath path);

    abstract int getTransformedCoords(double[] coords, AffineTransform transform);
}
