/*
 * Callback that builds a point list from layout settings at a given scale.
 */
package app.table;

import app.graph.PointList;

public interface ShapeMaker
{
	public PointList make(LayoutSettings layoutsettings, double scale);
}
