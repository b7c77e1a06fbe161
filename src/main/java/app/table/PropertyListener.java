package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyListener implements PropertyChangeListener {

    private final GraphMonitor outer;

    PropertyListener(GraphMonitor monitor) {
        outer = monitor;
    }

    /**
     * Unhooks the stored listener from the old graph only when the old value is a Graph, then
     * clears it. graphChanged runs on every event.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (GraphMonitor.getGraphListener(outer) != null && event.getOldValue() instanceof Graph) {
            ((Graph) event.getOldValue()).removeGraphListener(GraphMonitor.getGraphListener(outer));
            GraphMonitor.setGraphListener(outer, null);
        }

        outer.graphChanged();
    }
}
