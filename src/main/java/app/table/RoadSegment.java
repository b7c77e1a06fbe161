package app.table;

public class RoadSegment {
    public app.table.LayoutSettings getSourceSettings() { return null; }
    public app.table.LayoutSettings getTargetSettings() { return null; }
    public int getType() { return 0; }
    public int getSize() { return 0; }
    public app.geom.Box getShape() { return null; }
}
