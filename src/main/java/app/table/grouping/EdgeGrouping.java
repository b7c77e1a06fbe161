package app.table.grouping;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.graph.EdgeRecord;
import app.graph.Endpoint;
import app.table.Graph;

/**
 * Groups a graph's edges by their end points: for each pair of end points it keeps the edge that
 * represents the group.
 */
public class EdgeGrouping {
    private static final Map GROUPINGS = new WeakHashMap();
    private final Map representatives = new HashMap();

    /**
     * The graph's grouping; each graph has one.
     */
    public static synchronized EdgeGrouping forGraph(Graph g) {
        EdgeGrouping grouping = (EdgeGrouping) GROUPINGS.get(g);
        if (grouping == null) {
            grouping = new EdgeGrouping();
            GROUPINGS.put(g, grouping);
        }
        return grouping;
    }

    /**
     * Makes the edge the representative of the group between source and target; a missing end
     * point makes no group, and the grouping stays as it was.
     */
    public void assignRepresentative(EdgeRecord edge, Endpoint source, Endpoint target) {
        if (source != null && target != null) {
            representatives.put(Arrays.asList(source, target), edge);
        }
    }

    public EdgeRecord getRepresentative(Endpoint source, Endpoint target) {
        return (EdgeRecord) representatives.get(Arrays.asList(source, target));
    }
}
