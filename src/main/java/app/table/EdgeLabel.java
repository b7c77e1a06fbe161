package app.table;

public class EdgeLabel extends LabelModel {
    private Connector connector;

    public EdgeLabel(Connector connector) {
        this.connector = connector;
    }

    public Object getParameter() { return null; }
    public app.graph.EdgeRecord getEdge() { return null; }
    public app.table.RoadSegment getSegment() { return null; }
    public void setCandidate(app.table.Candidate c) {}
    public app.table.DragRecord getRecord() { return null; }
    public Object getOwner() { return null; }
    public Connector getEdgeRealizer() { return connector; }
    public Object findModelParameter(double x, double y) { return null; }
    public void setModelParameter(Object p) {}
}
