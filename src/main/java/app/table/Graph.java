package app.table;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.graph.Edge;
import app.graph.EdgeRecord;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.table.hierarchy.Hierarchy;

/**
 * The library's graph: a layout graph whose nodes' settings are LayoutSettings.
 */
public class Graph extends LayoutGraph {
    private URL baseUrl;
    private final List<ChangeListener> graphListeners = new ArrayList<>();
    private Hierarchy hierarchy;

    protected Node newNode() {
        return new LabelNode(this);
    }

    /**
     * The hierarchy registered for the graph, made on first use if it has none.
     */
    public Hierarchy getHierarchy() {
        hierarchy = Hierarchy.forGraph(this);
        if (hierarchy == null) {
            hierarchy = new Hierarchy(this);
        }
        return hierarchy;
    }

    public LayoutSettings getSettings(Node n) {
        return (LayoutSettings) getNodeInfo(n);
    }

    public void setSettings(Node n, LayoutSettings s) {
        setNodeInfo(n, s);
    }

    public boolean contains(LabelNode n) {
        return n.getGraph() == this;
    }

    /** Tells the graph listeners that the edge changed; the event's source is the edge. */
    public void update(Object edge) {
        ChangeEvent event = new ChangeEvent(edge);
        for (ChangeListener l : graphListeners) {
            l.stateChanged(event);
        }
    }

    public void addGraphListener(ChangeListener l) {
        graphListeners.add(l);
    }

    public void removeGraphListener(Object listener) {
        graphListeners.remove(listener);
    }

    public RoadSegment getSegment(EdgeRecord e) {
        Edge edge = (Edge) e;
        // type 0 for every edge, self-loops too: each label snaps to its nearest candidate
        return new RoadSegment(0, getPath(e), getSettings(edge.source()), getSettings(edge.target()));
    }

    public URL getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(URL baseUrl) {
        this.baseUrl = baseUrl;
    }
}
