/*
 * Resizable adapter that forwards width and height changes to a replaceable LayoutSettings; after
 * setShape, later resizes go to the new settings object.
 */
package app.table;

import app.layout.Resizable;

final class ShapeHolder implements Resizable
{
	private LayoutSettings settings;

	public ShapeHolder(LayoutSettings l)
	{
		settings = l;
	}

	public void setWidth(double w)
	{
		settings.setWidth(w);
	}

	public void setHeight(double h)
	{
		settings.setHeight(h);
	}

	public LayoutSettings getShape()
	{
		return settings;
	}

	public void setShape(LayoutSettings p)
	{
		settings = p;
	}

}
