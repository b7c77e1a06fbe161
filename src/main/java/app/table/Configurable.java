package app.table;

public interface Configurable extends Renderable, Boundable {
    app.geom.Box layoutFor(app.table.Label label);
    app.geom.Box layoutBack(app.table.Label label);
    void paintFilled(app.table.Label label, java.awt.Graphics2D g, double x, double y, double width, double height);
    void paint(app.table.Label label, java.awt.Graphics2D g, double x, double y, double width, double height);
}
