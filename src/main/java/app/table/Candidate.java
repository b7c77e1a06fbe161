package app.table;

public class Candidate {
    public double getAngle() { return 0; }
    public app.geom.Bounds2 getBounds() { return null; }
    public int getIndex() { return 0; }
    public int getSide() { return 0; }
}
