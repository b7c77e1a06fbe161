package app.table;

public class DragRecord {
    public void setState(Object state) {}
    public void setVisible(boolean v) {}
    public boolean isVisible() { return false; }
    public Object getEdge() { return null; }
    public java.awt.Color getColor() { return null; }
    public void setColor(java.awt.Color c) {}
    public void setDirty(boolean d) {}
    public Object getLineType() { return null; }
    public void setLineType(Object v) {}
    public Object getLineColor() { return null; }
    public void setLineColor(Object v) {}
    public Object getSourceArrow() { return null; }
    public void setSourceArrow(Object v) {}
    public Object getTargetArrow() { return null; }
    public void setTargetArrow(Object v) {}
    public Object getSmoothing() { return null; }
    public void setSmoothing(Object v) {}
    Object sourcePoint;
    Object targetPoint;
    public Object getSourcePoint() { return sourcePoint; }
    public Object getTargetPoint() { return targetPoint; }
}
