/*
 * Routes mouse events on the canvas to an embedded Swing component. The event point is turned into
 * world coordinates and made relative to the node position from its LayoutSettings. The offset of
 * each component is then subtracted while walking up to the root, and the result goes to
 * ViewCanvas dispatch through MouseHandler.
 */
package app.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class ComponentMouseHandler extends MouseHandler
{
	private final ViewCanvas owner;
	private final JComponent root;
	private final LayoutSettings settings;

	ComponentMouseHandler(ViewCanvas canvas, JComponent rootComponent, JComponent component, LayoutSettings nodeSettings)
	{
		super(canvas, component);
		owner = canvas;
		root = rootComponent;
		settings = nodeSettings;
	}

	public void process(MouseEvent e, int id)
	{
		boolean opaque = LayoutSettings.opaque;
		int x = (int)(owner.toWorldX(e.getX()) - settings.getX());
		int y = (int)(owner.toWorldY(e.getY()) - settings.getY());
		Component component = getComponent();
		// Hidden components receive no events.
		if(!component.isVisible())
			return;
		Container container;

		// translate the coordinates into the handler's component, walking up to the root
		do
		{
			// Each step removes the component's offset within its parent; if the parent chain ends
			// in null before reaching root, container becomes null and the event is dropped.
			container = (Container)component;
			if(container == root || opaque)
				break;
			if(container != null)
			{
				x -= component.getX();
				y -= component.getY();
				component = component.getParent();
			} else
				break;
		} while(true);
		
		if(container != null)
		{

				super.dispatch(getComponent(), e, x, y, id);
		}
	}

	/**
	 * Shows whatever cursor the embedded component has set.
	 */
	public Cursor getCursor()
	{
		return getComponent().getCursor();
	}
}
