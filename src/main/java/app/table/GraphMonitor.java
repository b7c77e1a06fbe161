package app.table;

import java.beans.PropertyChangeSupport;

import javax.swing.event.ChangeListener;

/**
 * Keeps a listener hooked on the current graph of a view: when the view's graph changes, the
 * listener leaves the old graph and joins the new one.
 */
public class GraphMonitor {
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private final ChangeListener listener;
    private Object graphListener;
    private Graph graph;

    public GraphMonitor(ChangeListener listener) {
        this.listener = listener;
        support.addPropertyChangeListener("graph", new PropertyListener(this));
    }

    public void setGraph(Graph g) {
        Graph old = graph;
        graph = g;
        support.firePropertyChange("graph", old, g);
    }

    /**
     * Hooks the listener onto the current graph.
     */
    public void graphChanged() {
        if (graph != null && graphListener == null) {
            graph.addGraphListener(listener);
            graphListener = listener;
        }
    }

    static Object getGraphListener(GraphMonitor m) {
        return m.graphListener;
    }

    static void setGraphListener(GraphMonitor m, Object listener) {
        m.graphListener = listener;
    }
}
