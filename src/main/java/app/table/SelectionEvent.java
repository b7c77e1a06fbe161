/*
 * Event whose source is the graph and whose payload is the selected item. The is-methods test the
 * payload's type, and each returns false for a null payload; getGraph casts the source back to
 * Graph.
 */
package app.table;

import java.util.EventObject;

import app.graph.Edge;
import app.graph.Node;

public class SelectionEvent extends EventObject
{
	private Object payload;

	public SelectionEvent(Graph graph, Object selected)
	{
		super(graph);
		payload = selected;
	}

	public boolean isNode()
	{
		return payload instanceof Node;
	}

	public boolean isEdge()
	{
		return payload instanceof Edge;
	}

	public boolean isLabelNode()
	{
		return payload instanceof LabelNode;
	}

	public Object getItem()
	{
		return payload;
	}

	public Graph getGraph()
	{
		return (Graph)getSource();
	}
}
