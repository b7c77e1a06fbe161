/*
 * Holds one quadratic curve segment as a control point and an end point, and writes them out in
 * path-iterator form, control point first then end point, filling four slots and returning the
 * point count of 2.
 */
package app.table;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

final class QuadCurveSegment extends PathSegment {
	double ctrlX;
	double ctrlY;
	double endX;
	double endY;

	public int getPointCount() {
		return 2;
	}
	
	public int getCoords(double[] coords) {
        coords[0] = ctrlX;
        coords[1] = ctrlY;
        coords[2] = endX;
        coords[3] = endY;				
		return 2;
	}
	
	public int getFloatCoords(float[] coords) {
		coords[0] = (float) ctrlX;
		coords[1] = (float) ctrlY;
		coords[2] = (float) endX;
		coords[3] = (float) endY;
		return 2;
	}
	
	int getTransformedFloatCoords(float[] coords, AffineTransform transform) {
		coords[0] = (float) ctrlX;
		coords[1] = (float) ctrlY;
		coords[2] = (float) endX;
		coords[3] = (float) endY;
		// Both points are transformed in place within the same array, so coords must have at least
		// four slots.
		transform.transform(coords, 0, coords, 0, 2);
		return 2;
	}

	public void appendTo(GeneralPath path) {
		path.quadTo((float) ctrlX, (float) ctrlY, (float) endX, (float) endY);
	}

	int getTransformedCoords(double[] coords, AffineTransform transform) {
		coords[0] = ctrlX;
		coords[1] = ctrlY;
		coords[2] = endX;
		coords[3] = endY;
		transform.transform(coords, 0, coords, 0, 2);
		return 2;
	}	
}
