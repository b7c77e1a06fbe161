package app.layout;

import app.geom.Box;
import app.table.Candidate;
import app.table.MatchEngine;

/**
 * What a candidate search is asked with: the label's box, the candidate matched so far, the engine
 * and the label's owner.
 */
public class Query {
    private Candidate candidate;
    private MatchEngine engine;
    private Box box;
    private Object owner;

    public Query() {
    }
    public void setCandidate(Candidate c) { candidate = c; }
    public void setEngine(MatchEngine e) { engine = e; }
    public void setBox(Box b) { box = b; }
    public void setOwner(Object owner) { this.owner = owner; }

    public Box getBox() { return box; }
}
