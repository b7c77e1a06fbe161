package app.table;

import java.awt.Insets;

import javax.swing.Icon;

import app.geom.Point;

/**
 * A label placed at a node: the placement model and position, the offset from the node's corner,
 * the distance to the node's border and the node's settings, which give the target size.
 */
public class HtmlLabelModel extends LabelModel {
    LayoutSettings settings;
    double offsetX;
    double offsetY;
    double borderDistance = 4;

    public LayoutSettings getSettings() {
        return settings;
    }

    public void setSettings(LayoutSettings settings) {
        this.settings = settings;
    }

    public Flags getTargetSize() {
        return settings;
    }

    /**
     * The label's insets; null means LabelModel.DEFAULT_INSETS.
     */
    public Insets getMargin() {
        return insets;
    }

    public Icon getIcon() {
        return icon;
    }

    public byte getIconTextGap() {
        return (byte) iconTextGap;
    }

    public byte getIconPosition() {
        return iconHorizontalPosition;
    }

    public byte getModel() {
        return model;
    }

    public byte getPosition() {
        return position;
    }

    /**
     * The label's corner: the node's corner plus the offset.
     */
    public Point getLocation() {
        if (settings == null) {
            return new Point(offsetX, offsetY);
        }
        return new Point(settings.getX() + offsetX, settings.getY() + offsetY);
    }

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public double getBorderDistance() {
        return borderDistance;
    }

    public void setBorderDistance(double d) {
        borderDistance = d;
    }
}
