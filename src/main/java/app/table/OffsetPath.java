package app.table;

public class OffsetPath implements app.table.ConnectorPath {
    public OffsetPath(app.table.OffsetSnapFinder finder, double dx, double dy) {
    }
    public void paint(java.awt.Graphics2D g) {}
    public java.awt.Rectangle getBounds() { return null; }
}
