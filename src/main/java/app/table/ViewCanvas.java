package app.table;

public class ViewCanvas {
    public void dispatch(java.awt.Component cmp, java.awt.event.MouseEvent e, int x, int y, int id) {}
    public double toWorldX(int x) { return 0; }
    public double toWorldY(int y) { return 0; }
    public double getZoom() { return 1; }
}
