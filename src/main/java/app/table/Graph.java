package app.table;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.graph.EdgeRecord;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.table.hierarchy.Hierarchy;

/**
 * The library's graph: a layout graph whose nodes' settings are LayoutSettings.
 */
public class Graph extends LayoutGraph {
    private URL baseUrl;
    private final List graphListeners = new ArrayList();

    protected Node newNode() {
        return new LabelNode(this);
    }

    public Hierarchy getHierarchy() { return null; }

    public LayoutSettings getSettings(Node n) {
        return (LayoutSettings) getNodeInfo(n);
    }

    public void setSettings(Node n, LayoutSettings s) {
        setNodeInfo(n, s);
    }

    public boolean contains(LabelNode n) {
        return n.getGraph() == this;
    }
    public void update(Object edge) {}
    public void addGraphListener(Object listener) {
        graphListeners.add(listener);
    }

    public void removeGraphListener(Object listener) {
        graphListeners.remove(listener);
    }

    public boolean hasGraphListener(Object listener) {
        return graphListeners.contains(listener);
    }
    public RoadSegment getSegment(EdgeRecord e) { return null; }

    public URL getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(URL baseUrl) {
        this.baseUrl = baseUrl;
    }
}
