/*
 * Holds a node's box, given at construction or changed later by the setters, each of which changes
 * only the fields it names.
 */
package app.table;

import app.layout.NodeInfo;

/**
 * A node's settings: its box, as a layouter and the views read and move it.
 */
public class LayoutSettings extends Flags implements NodeInfo {
    /**
     * These flags are static, so each one is shared by every instance rather than held per node.
     */
    public static boolean alternateFlow;
    public static boolean debug;
    public static boolean flag;
    public static boolean invokeHooksWithListener;
    public static boolean opaque;

    public LayoutSettings() {
    }

    public LayoutSettings(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setWidth(double w) {
        width = w;
    }

    public void setHeight(double h) {
        height = h;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
