package app.table;

public class LineSnapController {
    public static class Anchor {
        public double mapX(double x) { return 0; }
        public double mapY(double y) { return 0; }
    }
    public static Anchor getFirstAnchor(app.table.LineSnapController c) { return null; }
    public static Anchor getSecondAnchor(app.table.LineSnapController c) { return null; }
}
