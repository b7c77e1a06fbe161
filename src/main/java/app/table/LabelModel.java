package app.table;

import java.awt.Color;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.geom.Bounds;
import app.geom.Box;

/**
 * A label as the painters and the GML writer read it.
 */
public class LabelModel extends Label {
    public static Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);
    public static boolean htmlEnabled = true;
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, true);

    public static FontRenderContext fontContext() {
        return FONT_CONTEXT;
    }

    public Insets getInsets() {
        return insets != null ? insets : DEFAULT_INSETS;
    }

    /**
     * The label's area in world coordinates: upper left corner and size.
     */
    public Bounds getLabelBounds() {
        Rectangle2D r = box.getRect();
        return new Bounds(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public Bounds getFrameBounds() {
        return getLabelBounds();
    }

    /**
     * The text's box, through the label's configuration, after the label is laid out.
     */
    public Box getTextBounds() {
        layout();
        return configurable.textBounds(this);
    }

    /**
     * The icon's box, through the label's configuration, after the label is laid out.
     */
    public Box getIconBounds() {
        layout();
        return configurable.iconBounds(this);
    }

    /**
     * Grows boundary to also cover the laid out label's frame.
     */
    public void unionBounds(Rectangle2D boundary) {
        layout();
        configurable.unionBounds(this, boundary);
    }

    public boolean containsPoint(double x, double y) {
        layout();
        return configurable.containsPoint(this, x, y);
    }

    public byte getSizePolicy() {
        return autoSizePolicy;
    }

    public Box getBoundary() {
        return box;
    }

    public String getText() {
        return text;
    }

    public Color getOutlineColor() {
        return lineColor;
    }

    public Color getFillColor() {
        return backgroundColor;
    }

    public Color getTextColor() {
        return textColor;
    }

    public int getFontSize() {
        return font.getSize();
    }

    public int getFontStyle() {
        return font.getStyle();
    }

    public String getFontName() {
        return font.getName();
    }

    public byte getAlignment() {
        return alignment;
    }

    public double getRotationAngle() {
        return rotation;
    }

    public String getConfiguration() {
        return configuration;
    }

    public byte getAutoSizePolicy() {
        return autoSizePolicy;
    }

    public double getContentWidth() {
        return contentWidth;
    }

    public double getContentHeight() {
        return contentHeight;
    }

    public Object getUserData() {
        return userData;
    }

    public boolean isUnderlinedText() {
        return underlined;
    }

    public boolean isVisible() {
        return visible;
    }
}
