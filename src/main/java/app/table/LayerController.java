package app.table;

import java.util.HashMap;
import java.util.Map;

import app.graph.Edge;
import app.graph.Node;

/**
 * Assigns nodes and edges to paint layers (0 unless set) and owns the paint order that lists them
 * layer by layer.
 */
public class LayerController {
    private final Map layers = new HashMap();
    private final ChildIterators paintOrder = new ChildIterators(this);

    public PaintOrder getPaintOrder() {
        return paintOrder;
    }

    /**
     * Puts edges before nodes within each layer.
     */
    public void setEdgesFirst(boolean edgesFirst) {
        paintOrder.edgesFirst = edgesFirst;
    }

    public void setLayer(Object nodeOrEdge, int layer) {
        layers.put(nodeOrEdge, Integer.valueOf(layer));
    }

    public int getNodeLayer(Graph g, Node n) {
        return layerOf(n);
    }

    public int getEdgeLayer(Graph g, Edge e) {
        return layerOf(e);
    }

    private int layerOf(Object element) {
        Integer layer = (Integer) layers.get(element);
        return layer == null ? 0 : layer.intValue();
    }
}
