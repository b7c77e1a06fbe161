/*
 * Holds an edge's display state while the editor drags or restyles it. The edge is fixed at
 * construction, and the other fields change through plain setters. Colour and line colour share
 * one field, and the two end points are set only from within the package.
 */
package app.table;

import java.awt.Color;

/**
 * An edge's record as the editor drags, fades and restyles it: its edge, state, colour,
 * visibility and line appearance.
 */
public class DragRecord {
    private final Object edge;
    private Object state;
    /**
     * Starts black; getColor and getLineColor read this field, and setColor and setLineColor both
     * write it.
     */
    private Color color = Color.BLACK;
    /**
     * A new record starts visible.
     */
    private boolean visible = true;
    private boolean dirty;
    /**
     * The line type, arrows and smoothing are kept as untyped values and are null until set.
     */
    private Object lineType;
    private Object sourceArrow;
    private Object targetArrow;
    private Object smoothing;

    public DragRecord() {
        // A record with a null edge.
        this(null);
    }

    public DragRecord(Object edge) {
        this.edge = edge;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean isVisible() {
        return visible;
    }

    public Object getEdge() {
        return edge;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        color = c;
    }

    /** Marks the record as changed since it was last painted. */
    public void setDirty(boolean d) {
        dirty = d;
    }

    public Object getLineType() {
        return lineType;
    }

    public void setLineType(Object v) {
        lineType = v;
    }

    /** The line colour is the record's colour. */
    public Color getLineColor() {
        return color;
    }

    public void setLineColor(Color v) {
        color = v;
    }

    public Object getSourceArrow() {
        return sourceArrow;
    }

    public void setSourceArrow(Object v) {
        sourceArrow = v;
    }

    public Object getTargetArrow() {
        return targetArrow;
    }

    public void setTargetArrow(Object v) {
        targetArrow = v;
    }

    public Object getSmoothing() {
        return smoothing;
    }

    public void setSmoothing(Object v) {
        smoothing = v;
    }

    /**
     * These have no setter here, so only code in the same package assigns them; they are null
     * until then.
     */
    Object sourcePoint;
    Object targetPoint;

    public Object getSourcePoint() {
        return sourcePoint;
    }

    public Object getTargetPoint() {
        return targetPoint;
    }
}
