package app.table;

import app.geom.Point;

/**
 * A match of a dragged label: its candidate, the point the label goes to and the path shown.
 */
public class MatchResult {
    private final Candidate candidate;
    private final Point point;
    private final Path path;

    public MatchResult(Candidate c, Point p, Path path) {
        candidate = c;
        point = p;
        this.path = path;
    }

    public Candidate getCandidate() { return candidate; }

    Point getPoint() { return point; }
}
