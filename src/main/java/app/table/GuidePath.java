package app.table;

public class GuidePath implements app.table.ConnectorPath {
    public GuidePath(app.table.PortBoundsView owner, java.awt.geom.Rectangle2D rect) {
    }
    public void paint(java.awt.Graphics2D g) {}
    public java.awt.Rectangle getBounds() { return null; }
}
