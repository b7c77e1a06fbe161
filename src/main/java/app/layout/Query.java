package app.layout;

import app.geom.Box;

/**
 * What a candidate search is asked with: the label's box, the candidate matched so far, the engine
 * and the label's owner.
 */
public class Query {
    private app.table.Candidate candidate;
    private app.table.MatchEngine engine;
    private Box box;
    private Object owner;

    public Query() {
    }
    public void setCandidate(app.table.Candidate c) { candidate = c; }
    public void setEngine(app.table.MatchEngine e) { engine = e; }
    public void setBox(app.geom.Box b) { box = b; }
    public void setOwner(Object owner) { this.owner = owner; }

    public Box getBox() { return box; }
}
