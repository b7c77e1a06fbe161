package app.layout;

public interface CopyFactory {
    app.graph.Node copyNode(app.graph.BaseGraph graph, app.graph.Node node);
    app.graph.Edge copyEdge(app.graph.BaseGraph graph, app.graph.Node source, app.graph.Node target, app.graph.Edge edge);
    app.graph.BaseGraph createGraph();
    void beginCopy(app.graph.BaseGraph source, app.graph.BaseGraph target);
    void finishCopy(app.graph.BaseGraph source, app.graph.BaseGraph target, java.util.Map nodeMap, java.util.Map edgeMap);
}
