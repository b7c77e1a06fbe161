/*
 * Builds paint-order sequences of graph elements. collect gathers edges and nodes; the nodes come
 * from the hierarchy root's children when the graph has a hierarchy, and from every node
 * otherwise. For Graph instances it then regroups the elements by the layer numbers from
 * LayerController, lowest layer first. iterator and reverseIterator walk that list forward or
 * backward, and they add a LayeredIterator when any bit of 0x7c is set in the flags.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.table.hierarchy.Hierarchy;

final class ChildIterators implements PaintOrder
{
	/**
	 * When true, edges are collected before nodes; buckets keep insertion order, so the same order
	 * holds within each layer.
	 */
	boolean edgesFirst;
	private final LayerController owner;

	ChildIterators(LayerController controller)
	{
		owner = controller;
	}

	public Iterator iterator(Graph graph, int flags)
	{
		ForwardIterator list = new ForwardIterator(collectFor(graph, flags));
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

	/**
	 * Any bit of 0x51 requests nodes and any bit of 0x2e requests edges; a flag value such as 0x01
	 * collects nodes only.
	 */
	private ArrayList collectFor(BaseGraph graph, int flags)
	{
		boolean includeNodes = (flags & 0x51) != 0;
		boolean includeEdges = (flags & 0x2e) != 0;
		return collect(graph, includeNodes, includeEdges);
	}

	private ArrayList collect(BaseGraph graph, boolean includeNodes, boolean includeEdges)
	{
		boolean bo = LayoutSettings.opaque;
		// The 250 limit only caps the starting capacity; the list still grows past it.
		ArrayList elements = new ArrayList(Math.min(250, graph.nodeCount() + graph.edgeCount()));
		// edgesFirst puts edges before nodes. Buckets keep insertion order, so this order also holds
		// within each layer.
		if(includeEdges && edgesFirst)
		{
			EdgeCursor edges = graph.edges();
			while(edges.ok())
			{
				elements.add(edges.edge());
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
				hierarchy.visitChildren(hierarchy.getRoot(graph), new ListCollector(this, elements));
			} else
			{
				for(NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next())
				{
					elements.add(nodes.node());
					if(bo)
						break;
				}
			}
		}
		if(includeEdges && !edgesFirst)
		{
			EdgeCursor edges = graph.edges();
			while(edges.ok())
			{
				elements.add(edges.edge());
				edges.next();
				if(bo)
					break;
			}
		}
		// A BaseGraph that is not a Graph yields an empty list even when elements were collected,
		// because layering needs the Graph for layer lookups.
		ArrayList layered = new ArrayList(elements.size());
		if(!elements.isEmpty() && (graph instanceof Graph))
		{
			// concatenate the elements layer by layer
			ArrayList buckets[] = bucketize(elements, (Graph)graph);
			for(int layer = 0; layer < buckets.length; layer++)
			{
				ArrayList bucket = buckets[layer];
				if(bucket != null)
				{
					for(int k = 0, size = bucket.size(); k < size; k++)
						layered.add(bucket.get(k));
				}
			}
		}
		return layered;
	}

	/**
	 * Layer numbers index the array, so they must be zero or more. The array starts with 10 slots,
	 * grows to layer + 5 when a layer does not fit, and is trimmed to maxLayer + 1 at the end. For
	 * example, layers 0 and 12 grow it to 17 slots and trim it to 13, and the null slots 1 to 11
	 * are skipped by the caller.
	 */
	private ArrayList[] bucketize(ArrayList elements, Graph g)
	{
		boolean bo = LayoutSettings.opaque;
		int maxLayer = 0;
		ArrayList buckets[] = new ArrayList[10];
		int count = 0;
		for(int ct = elements.size(); count < ct; count++)
		{
			Object object = elements.get(count);
			boolean isNode = object instanceof Node;
			if(bo)
				break;
			int layer;
			if(isNode)
			{
				layer = owner.getNodeLayer(g, (Node)object);
				if(bo)
					layer = owner.getEdgeLayer(g, (Edge)object);
			} else
			{
				layer = owner.getEdgeLayer(g, (Edge)object);
			}
			maxLayer = Math.max(layer, maxLayer);
			if(layer >= buckets.length)
			{
				ArrayList grown[] = new ArrayList[layer + 5];
				System.arraycopy(buckets, 0, grown, 0, buckets.length);
				buckets = grown;
			}
			// Buckets are created only for layers that occur.
			if(buckets[layer] == null)
				buckets[layer] = new ArrayList(64);
			buckets[layer].add(object);
		}

		if(maxLayer < buckets.length - 1)
		{
			ArrayList trimmed[] = new ArrayList[maxLayer + 1];
			System.arraycopy(buckets, 0, trimmed, 0, maxLayer + 1);
			buckets = trimmed;
		}
		return buckets;
	}
}
