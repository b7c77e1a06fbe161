/*
 * Responds to each property change. If a graph listener is set and the old value is a Graph, it
 * detaches the listener and clears it. It always notifies the monitor afterwards.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyListener implements PropertyChangeListener {

    private final GraphMonitor monitor;

    PropertyListener(GraphMonitor monitor) {
        this.monitor = monitor;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if (GraphMonitor.getGraphListener(monitor) != null && event.getOldValue() instanceof Graph) {
            ((Graph) event.getOldValue()).removeGraphListener(GraphMonitor.getGraphListener(monitor));
            GraphMonitor.setGraphListener(monitor, null);
        }

        monitor.graphChanged();
    }
}
