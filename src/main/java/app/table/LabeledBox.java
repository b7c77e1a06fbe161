package app.table;

public class LabeledBox {
    public java.awt.geom.Rectangle2D.Double rect;
    public java.awt.Color foreground;
    public java.awt.font.TextLayout textLayout;
    public void prepareLayout() {}
}
