package app.table;

import app.geom.Box;
import app.graph.Edge;
import app.graph.EdgeRecord;

/**
 * A label of an edge, placed by its model (a MatchEngine) at its parameter, a Candidate.
 */
public class EdgeLabel extends LabelModel {
    private final Connector connector;
    private final MatchEngine model;
    private final DragRecord record = new DragRecord();
    private Object parameter;

    public EdgeLabel(Connector connector) {
        this(connector, new MatchEngine(false));
    }

    /**
     * A label placed by the given model; its tracker (model.createTracker()) drags it.
     */
    public EdgeLabel(Connector connector, MatchEngine model) {
        this.connector = connector;
        this.model = model;
    }

    public Object getParameter() { return parameter; }
    public EdgeRecord getEdge() { return connector.getEdge(); }

    public RoadSegment getSegment() {
        return connector.getOwnerGraph().getSegment(getEdge());
    }

    /**
     * Takes c as the parameter and moves the label's box there.
     */
    public void setCandidate(Candidate c) {
        DragRecord r = getRecord();
        parameter = c;
        box = model.locate(box.getSize(), r, r.getSourcePoint(), r.getTargetPoint(), c);
    }

    /**
     * The record of the label's edge, its end points as they are now.
     */
    public DragRecord getRecord() {
        Edge e = connector.getEdge();
        record.sourcePoint = connector.getOwnerGraph().getSourcePoint(e);
        record.targetPoint = connector.getOwnerGraph().getTargetPoint(e);
        return record;
    }

    public Object getOwner() { return connector; }
    public Connector getEdgeRealizer() { return connector; }

    /**
     * The model's candidate nearest to a label centred at (x, y).
     */
    public Object findModelParameter(double x, double y) {
        Box b = new Box(box);
        b.setCenter(x, y);
        RoadSegment s = getSegment();
        return model.findNearest(b, s, s.getSourceSettings(), s.getTargetSettings());
    }

    /**
     * Takes p, a Candidate, as the parameter and moves the label's box there, as setCandidate does.
     */
    public void setModelParameter(Object p) { setCandidate((Candidate) p); }
}
