package app.table;

public class RenderScratch {
    public static app.table.RenderScratch get() { return null; }
    public double[] coords;
    public java.awt.Container rendererPane;
    public java.awt.geom.Line2D.Double line;
    public javax.swing.JLabel htmlLabel;
}
