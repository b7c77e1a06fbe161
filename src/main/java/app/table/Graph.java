package app.table;

import java.net.URL;

import app.graph.EdgeRecord;
import app.graph.Node;
import app.layout.LayoutGraph;
import app.table.hierarchy.Hierarchy;

/**
 * The library's graph: a layout graph whose nodes' settings are LayoutSettings.
 */
public class Graph extends LayoutGraph {
    private URL baseUrl;
    private Hierarchy hierarchy;

    /**
     * The graph's hierarchy, made on first use.
     */
    public Hierarchy getHierarchy() {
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

    public boolean contains(LabelNode n) { return false; }
    public void update(Object edge) {}
    public void removeGraphListener(Object listener) {}
    public RoadSegment getSegment(EdgeRecord e) { return null; }

    public URL getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(URL baseUrl) {
        this.baseUrl = baseUrl;
    }
}
