package app.layout;

import app.geom.Box;

/**
 * A place a label can take: its box there and the model parameter (value) that gives it.
 */
public class MatchCandidate {
    private final Box box;
    private final Object value;

    public MatchCandidate(Box box, Object value) {
        this.box = box;
        this.value = value;
    }

    public Box getBox() { return box; }
    public Object getValue() { return value; }
}
