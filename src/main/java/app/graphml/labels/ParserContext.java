package app.graphml.labels;

import java.util.HashMap;
import java.util.Map;

/**
 * What a graph's parser knows by Integer id: its edges, its nodes, and for a node holding a
 * nested graph, the ParserContext of that graph.
 */
public class ParserContext {
    public Map edges = new HashMap();
    public Map nodeEndpoints = new HashMap();
    public Map nodeParsers = new HashMap();
}
