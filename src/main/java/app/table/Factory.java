package app.table;

public class Factory {
    public static app.table.Factory getInstance() { return null; }
    public java.awt.geom.Rectangle2D.Double rectangle;
}
