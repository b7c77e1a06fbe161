/*
 * Callback that takes a drag record, a node view, a path and two points, and returns a byte
 * result.
 */
package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public interface HitTester
{

	public byte test(DragRecord wire, NodeView component, GeneralPath path, Point2D fromcompcoord, Point2D tocoord);
}
