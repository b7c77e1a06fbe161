package app.layout;

public class MatchCandidate {
    public app.geom.Box getBox() { return null; }
    public Object getValue() { return null; }
}
