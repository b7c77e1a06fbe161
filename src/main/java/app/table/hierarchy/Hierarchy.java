package app.table.hierarchy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.graph.BaseGraph;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import app.table.Graph;
import app.table.LayoutSettings;
import app.table.ListCollector;

/**
 * The group nesting of a graph's nodes. A node is normal, a group or a folder (a closed group).
 * An edge whose real end lies inside a folder is drawn at the outermost folder around that end;
 * such an inter-edge keeps its real source and target.
 */
public class Hierarchy {
    /** Weak both ways: a Graph holds its own hierarchy. */
    private static final Map hierarchies = new WeakHashMap();

    private final BaseGraph graph;
    private final Map parents = new HashMap();
    private final Set groups = new HashSet();
    private final Set folders = new HashSet();
    private final Map realEnds = new HashMap();

    public Hierarchy(BaseGraph graph) {
        this.graph = graph;
        hierarchies.put(graph, new WeakReference(this));
    }

    /**
     * The graph's hierarchy, or null if it has none.
     */
    public static Hierarchy forGraph(BaseGraph g) {
        Reference ref = (Reference) hierarchies.get(g);
        return ref == null ? null : (Hierarchy) ref.get();
    }

    /**
     * The parent of the top level nodes: the graph.
     */
    public Object getRoot(BaseGraph g) {
        return g;
    }

    /**
     * Visits the children of root, each before its own children, in node order.
     */
    public void visitChildren(Object root, ListCollector visitor) {
        Node parent = root instanceof Node ? (Node) root : null;
        for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
            if (getParent(c.node()) == parent) {
                visitor.visit(c.node());
                visitChildren(c.node(), visitor);
            }
        }
    }

    public Node getParent(Node n) {
        return (Node) parents.get(n);
    }

    public void setParent(Node n, Node parent) {
        parents.put(n, parent);
    }

    public boolean isNormalNode(Node n) {
        return !groups.contains(n) && !folders.contains(n);
    }

    public boolean isFolderNode(Node n) {
        return folders.contains(n);
    }

    /**
     * Makes the node a group; in a Graph it gets group settings with the same box.
     */
    public void convertToGroup(Node n) {
        groups.add(n);
        if (graph instanceof Graph) {
            LayoutSettings s = ((Graph) graph).getSettings(n);
            if (!(s instanceof GroupSettings)) {
                ((Graph) graph).setSettings(n, new GroupSettings(s.getX(), s.getY(), s.getWidth(), s.getHeight()));
            }
        }
    }

    /**
     * Closes the group: edges to nodes inside it are drawn at the folder.
     */
    public void convertToFolder(Node n) {
        groups.remove(n);
        folders.add(n);
        setCollapsed(n, true);
        reroute();
    }

    /**
     * Opens the folder: its inter-edges are drawn at their real ends again, unless another folder
     * still holds them.
     */
    public void convertFolderToGroup(Node n) {
        folders.remove(n);
        groups.add(n);
        setCollapsed(n, false);
        reroute();
    }

    public boolean isInterEdge(Edge e) {
        return realEnds.containsKey(e);
    }

    public Node getRealSource(Edge e) {
        Node[] ends = (Node[]) realEnds.get(e);
        return ends == null ? e.source() : ends[0];
    }

    public Node getRealTarget(Edge e) {
        Node[] ends = (Node[]) realEnds.get(e);
        return ends == null ? e.target() : ends[1];
    }

    private void setCollapsed(Node n, boolean collapsed) {
        if (graph instanceof Graph && ((Graph) graph).getSettings(n) instanceof GroupSettings) {
            ((GroupSettings) ((Graph) graph).getSettings(n)).setCollapsed(collapsed);
        }
    }

    private void reroute() {
        for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
            Edge e = c.edge();
            Node source = getRealSource(e);
            Node target = getRealTarget(e);
            Node shownSource = shown(source);
            Node shownTarget = shown(target);
            if (shownSource != e.source() || shownTarget != e.target()) {
                graph.changeEdge(e, shownSource, shownTarget);
            }
            if (shownSource == source && shownTarget == target) {
                realEnds.remove(e);
            } else {
                realEnds.put(e, new Node[] {source, target});
            }
        }
    }

    /**
     * The outermost folder around the node, or the node itself.
     */
    private Node shown(Node n) {
        Node shown = n;
        for (Node p = getParent(n); p != null; p = getParent(p)) {
            if (folders.contains(p)) {
                shown = p;
            }
        }
        return shown;
    }
}
