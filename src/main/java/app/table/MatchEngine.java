package app.table;

public class MatchEngine {
    public boolean isRotated() { return false; }
    public app.geom.Box locate(Object size, app.table.DragRecord record, Object sourcePoint, Object targetPoint, app.table.Candidate last) { return null; }
    public app.table.Candidate match(app.geom.Box box, app.table.DragRecord record, app.table.Candidate last, byte mode) { return null; }
    public Object getDefaultCandidate() { return null; }
    public Object findNearest(app.geom.Box box, app.table.RoadSegment segment, app.table.LayoutSettings source, app.table.LayoutSettings target) { return null; }
    public app.table.Candidate resolve(app.geom.Box box, app.table.RoadSegment segment, app.table.Candidate start, byte mode) { return null; }
    public app.geom.Box project(Object rect, app.table.RoadSegment segment, app.table.LayoutSettings source, app.table.LayoutSettings target, app.table.Candidate c) { return null; }
    public app.graph.PointList findCandidates(app.layout.Query q, app.table.RoadSegment segment, app.table.LayoutSettings source, app.table.LayoutSettings target) { return null; }
}
