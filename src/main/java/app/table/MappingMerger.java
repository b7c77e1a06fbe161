/*
 * Copy factory that hands node, edge and graph creation to the copier's factory, then rebuilds the
 * group nesting in the target graph. finishCopy first runs the delegate's finish step. It then
 * uses the node map to give each copied node the copy of its original parent as parent, turning
 * that copy into a group when needed. Last, it moves the ends of copied inter-edges to the nearest
 * copied ancestors of their real ends. Both graphs are cast to Graph and their hierarchies are
 * used directly, so both must have one.
 */
package app.table;

import java.util.Iterator;
import java.util.Map;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.Node;
import app.layout.CopyFactory;
import app.table.hierarchy.GroupSettings;
import app.table.hierarchy.Hierarchy;

final class MappingMerger
	implements CopyFactory
{

	/**
	 * getMode tells which concrete handler this is; resolve casts by it.
	 */
	private final CopyHandler owner;
	private final CopyFactory delegate;

	/**
	 * Both public constructors take the factory from the handler's copier, so every copy step
	 * matches the handler's own copier.
	 */
	MappingMerger(ClipboardHandler handler)
	{
		this(handler, handler.copier.getFactory());
	}

	MappingMerger(GraphCopyHandler handler)
	{
		this(handler, handler.copier.getFactory());
	}

	private MappingMerger(CopyHandler handler, CopyFactory factory)
	{
		owner = handler;
		delegate = factory;
	}

	public Node copyNode(BaseGraph graph, Node node)
	{
		return delegate.copyNode(graph, node);
	}

	public Edge copyEdge(BaseGraph graph, Node source, Node target, Edge edge)
	{
		return delegate.copyEdge(graph, source, target, edge);
	}

	public BaseGraph createGraph()
	{
		return delegate.createGraph();
	}

	public void beginCopy(BaseGraph source, BaseGraph target)
	{
		delegate.beginCopy(source, target);
	}

	public void finishCopy(BaseGraph source, BaseGraph target, Map nodeMap, Map edgeMap)
	{
		boolean bo = LayoutSettings.opaque;
		delegate.finishCopy(source, target, nodeMap, edgeMap);

		Hierarchy sourceHierarchy = ((Graph)source).getHierarchy();
		Hierarchy targetHierarchy = ((Graph)target).getHierarchy();
		Graph graph = (Graph)target;
		// nest every copied node inside the copy of its original parent
		Iterator iterator = nodeMap.entrySet().iterator();
		while(iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			Node original = (Node)entry.getKey();
			Node copy = (Node)entry.getValue();
			// An original without a parent, or one whose parent was not copied, stays at the top
			// level of the target.
			Node parent = sourceHierarchy.getParent(original);
			if(parent == null)
				continue;
			Node parentCopy = (Node)nodeMap.get(parent);
			if(parentCopy == null)
				continue;
			boolean changed = false;
			// A parent copy that is a normal or folder node becomes a group so it can hold
			// children; only after such a change are its settings replaced, and only when the
			// resolved settings differ from the current ones.
			if(targetHierarchy.isNormalNode(parentCopy))
			{
				targetHierarchy.convertToGroup(parentCopy);
				changed = true;
			} else
			if(targetHierarchy.isFolderNode(parentCopy))
			{
				targetHierarchy.convertFolderToGroup(parentCopy);
				changed = true;
			}
			if(changed)
			{
				LayoutSettings settings = resolve(parent, parentCopy);
				if(settings != null && settings != graph.getSettings(parentCopy))
					graph.setSettings(parentCopy, settings);
			}
			targetHierarchy.setParent(copy, parentCopy);
		}
		// attach copied inter-edges to the copies of the nearest copied ancestors of their real ends
		iterator = edgeMap.entrySet().iterator();
		while(iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			Edge connection = (Edge)entry.getKey();
			Edge otherConnection = (Edge)entry.getValue();
			// Each loop walks from a real end up through its ancestors and stops at the first
			// copied node. For example, if the real source lies inside folder F and only F was
			// copied, F's copy becomes the new source.
			if(!sourceHierarchy.isInterEdge(connection))
				continue;
			boolean changed = false;
			Node newSource = otherConnection.source();
			for(Node node = sourceHierarchy.getRealSource(connection); node != null; node = sourceHierarchy.getParent(node))
			{
				Node mapped = (Node)nodeMap.get(node);
				if(mapped != null)
				{
					if(newSource != mapped)
					{
						newSource = mapped;
						changed = true;
					}
					break;
				}
			}
			Node newTarget = otherConnection.target();
			for(Node node = sourceHierarchy.getRealTarget(connection); node != null; node = sourceHierarchy.getParent(node))
			{
				Node mapped = (Node)nodeMap.get(node);
				if(mapped != null)
				{
					if(newTarget != mapped)
					{
						newTarget = mapped;
						changed = true;
					}
					break;
				}
			}
			if(changed)
			{
				// The edge is changed only when at least one end differs from the copy's current
				// ends.
				target.changeEdge(otherConnection, newSource, newTarget);
				if(bo)
					continue;
			}
		}
	}

	/**
	 * Mode 1 means the owner is a ClipboardHandler; every other mode is treated as a
	 * GraphCopyHandler.
	 */
	private LayoutSettings resolve(Node oldItem, Node current)
	{
		if(1 == owner.getMode())
			return ((ClipboardHandler)owner).settingsFor(oldItem, current);
		else
			return ((GraphCopyHandler)owner).settingsFor(oldItem, current);
	}


	/**
	 * Reads the copy's settings from its graph. A proxy gets its first inner settings made
	 * current, after that inner object takes the proxy's width, and group settings inside it are
	 * expanded. Plain group settings are expanded as well. The object read from the graph, proxy
	 * included, is returned.
	 */
	static LayoutSettings prepare(Node original, Node copy)
	{
		LayoutSettings item = ((Graph)copy.getGraph()).getSettings(copy);
		if(item instanceof SettingsProxy)
		{
			SettingsProxy proxy = (SettingsProxy)item;
			LayoutSettings inner = proxy.getSettings(0);
			inner.setWidth(proxy.getWidth());
			proxy.setCurrent(inner);
			if(!(inner instanceof GroupSettings))
				return item;
			((GroupSettings)inner).setCollapsed(false);
			if(!LayoutSettings.opaque)
				return item;
		}
		if((item instanceof GroupSettings))
			((GroupSettings)item).setCollapsed(false);
		return item;
	}
}
