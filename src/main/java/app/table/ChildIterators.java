package app.table;

import java.util.ArrayList;
import java.util.Iterator;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.table.hierarchy.Hierarchy;

/**
 * Paint order that lists nodes and edges grouped by layer, lowest layer first. The reverse
 * iterator walks the same list backwards.
 */
final class ChildIterators implements PaintOrder
{
	boolean sorted;
	private final LayerController owner;

	private ChildIterators(LayerController hierarchycontroller)
	{
		owner = hierarchycontroller;
	}

	public Iterator iterator(Graph graph, int flags)
	{
		ForwardIterator list = new ForwardIterator(collectFor(graph, flags));
		// Any of bits 0x7c wraps the list in a LayeredIterator.
		if((flags & 0x7c) != 0)
			return new LayeredIterator(graph, list, flags, true);
		else
			return list;
	}

	public Iterator reverseIterator(Graph graph, int flags)
	{
		ReverseIterator list = new ReverseIterator(collectFor(graph, flags));
		if((flags & 0x7c) != 0)
			return new LayeredIterator(graph, list, flags, false);
		else
			return list;
	}

	private ArrayList collectFor(BaseGraph graph, int flags)
	{
		// Node bits are 0x51 and edge bits are 0x2e, so one flag value can ask for both. For
		// example, 0x03 selects nodes and edges.
		boolean includeNodes = (flags & 0x51) != 0;
		boolean includeEdges = (flags & 0x2e) != 0;
		return collect(graph, includeNodes, includeEdges);
	}

	private ArrayList collect(BaseGraph graph, boolean includeNodes, boolean includeEdges)
	{
		boolean bo = LayoutSettings.opaque;
		// 250 only caps the initial capacity; the list still grows past it.
		ArrayList nodelist = new ArrayList(Math.min(250, graph.nodeCount() + graph.edgeCount()));
		// sorted puts edges before nodes. Buckets keep insertion order, so this order also holds
		// within each layer.
		if(includeEdges && sorted)
		{
			EdgeCursor edges = graph.edges();
			while(edges.ok())
			{
				nodelist.add(edges.edge());
				edges.next();
				if(bo)
					break;
			}
		}
		if(includeNodes)
		{
			Hierarchy hierarchy = Hierarchy.forGraph(graph);
			if(hierarchy != null)
			{
				// With a hierarchy, nodes come from visiting the root's children; without one, all
				// nodes are taken in cursor order.
				hierarchy.visitChildren(hierarchy.getRoot(graph), new ListCollector(this, nodelist));
			} else
			{
				for(NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next())
				{
					nodelist.add(nodes.node());
					if(bo)
						break;
				}
			}
		}
		if(includeEdges && !sorted)
		{
			EdgeCursor edges = graph.edges();
			while(edges.ok())
			{
				nodelist.add(edges.edge());
				edges.next();
				if(bo)
					break;
			}
		}
		ArrayList nodelistsorted = new ArrayList(nodelist.size());
		// An empty list, or a graph that is not a Graph, yields an empty result.
		if(!nodelist.isEmpty() && (graph instanceof Graph))
		{
			// concatenate the elements layer by layer
			ArrayList buckets[] = bucketize(nodelist, (Graph)graph);
			for(int count = 0; count < buckets.length; count++)
			{
				ArrayList a2 = buckets[count];
				if(a2 != null)
				{
					for(int k = 0, count1 = a2.size(); k < count1; k++)
						nodelistsorted.add(a2.get(k));
				}
			}
		}
		return nodelistsorted;
	}

	/**
	 * Puts each element into the bucket for its layer, which must be non-negative. The array grows
	 * to layer + 5 when needed and is trimmed to highest layer + 1. For example, layers 0 and 12
	 * grow it to 17 and trim it to 13.
	 */
	private ArrayList[] bucketize(ArrayList nodelist, Graph g)
	{
		boolean bo = LayoutSettings.opaque;
		int l = 0;
		int max = 10;
		ArrayList buckets[] = new ArrayList[max];
		int count = 0;
		for(int ct = nodelist.size(); count < ct; count++)
		{
			Object object = nodelist.get(count);
			int v2 = object instanceof Node ? -1 : 0;
			if(bo)
				break;
			int dc;
			if(v2 != 0)
			{
				dc = owner.getNodeLayer(g, (Node)object);
				if(bo)
					dc = owner.getEdgeLayer(g, (Edge)object);
			} else
			{
				dc = owner.getEdgeLayer(g, (Edge)object);
			}
			l = Math.max(dc, l);
			if(dc >= buckets.length)
			{
				ArrayList a2[] = new ArrayList[dc + 5];
				System.arraycopy(buckets, 0, a2, 0, buckets.length);
				buckets = a2;
			}
			if(buckets[dc] == null)
				buckets[dc] = new ArrayList(64);
			buckets[dc].add(object);
		}

		if(l < buckets.length - 1)
		{
			ArrayList a2[] = new ArrayList[l + 1];
			System.arraycopy(buckets, 0, a2, 0, l + 1);
			buckets = a2;
		}
		return buckets;
	}

	ChildIterators(LayerController hierarchycontroller, ListCollector marker)
	{
		this(hierarchycontroller);
	}
}
