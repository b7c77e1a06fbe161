package app.layout;

public class Query {
    public Query() {
    }
    public void setCandidate(app.table.Candidate c) {}
    public void setEngine(app.table.MatchEngine e) {}
    public void setBox(app.geom.Box b) {}
    public void setOwner(Object owner) {}
}
