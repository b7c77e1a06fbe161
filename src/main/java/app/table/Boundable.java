package app.table;

public interface Boundable {
    void unionBounds(app.table.LabelModel label, java.awt.geom.Rectangle2D boundary);
    boolean containsPoint(app.table.LabelModel label, double x, double y);
}
