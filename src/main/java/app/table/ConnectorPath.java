package app.table;

public interface ConnectorPath {
    void paint(java.awt.Graphics2D g);
    java.awt.Rectangle getBounds();
}
