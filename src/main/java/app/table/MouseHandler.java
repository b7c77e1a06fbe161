/*
 * Base for handlers tied to one Swing component. handle passes each event with its own ID to
 * process, which subclasses implement, and dispatch forwards an event with the computed
 * coordinates to the owning ViewCanvas.
 */
package app.table;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

abstract class MouseHandler
{
	private JComponent component;
	private final ViewCanvas owner;

	MouseHandler(ViewCanvas canvas, JComponent comp)
	{
		owner = canvas;
		component = comp;
	}

	public JComponent getComponent()
	{
		return component;
	}

	public abstract Cursor getCursor();

	public void handle(MouseEvent e)
	{
		process(e, e.getID());
	}

	public abstract void process(MouseEvent e, int id);

	protected void dispatch(Component cmp, MouseEvent e, int x, int y, int id)
	{
		owner.dispatch(cmp, e, x, y, id);
	}
}
