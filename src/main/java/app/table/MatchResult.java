package app.table;

public class MatchResult {
    public MatchResult(app.table.Candidate c, app.geom.Point p, app.table.Path path) {
    }
    public app.table.Candidate getCandidate() { return null; }
}
