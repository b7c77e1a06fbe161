/*
 * Accepts an element only when the graph contains it; any element that is not a LabelNode fails
 * the cast.
 */
package app.table;

import app.layout.Filter;

class GraphFilter implements Filter
{
	private final Graph graph;

	GraphFilter(Graph graph)
	{
		this.graph = graph;
	}

	public boolean accept(Object element)
	{
		return graph.contains((LabelNode)element);
	}
}
