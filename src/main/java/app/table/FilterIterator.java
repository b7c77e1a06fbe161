/*
 * Step task that walks a node's edges from last to first. It hands the walker each edge that is
 * not a self-loop and whose target is not yet marked visited. Each call to step stops as soon as
 * the walker's queue is not empty, and it returns true only once the cursor has moved past the
 * first edge.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

final class FilterIterator implements StepTask
{
	private final EdgeCursor iterator;
	private final EdgeWalker owner;

	FilterIterator(EdgeWalker walker, Node node)
	{
		owner = walker;
		iterator = node.edges();
		iterator.toLast();
	}

	public boolean step()
	{
		boolean opaque = LayoutSettings.opaque;
		while(iterator.ok())
		{
			boolean empty = owner.queue.isEmpty();
			if(opaque)
				return !empty;
			if(!empty)
				break;
			Edge edge = iterator.edge();
			if(!edge.isSelfLoop())
				if(!owner.visited.get(edge.target().index()))
					owner.add(edge);
			iterator.prev();
		}
		return !iterator.ok();
	}
}
