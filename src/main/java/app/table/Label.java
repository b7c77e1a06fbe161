package app.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import app.geom.Box;

/**
 * A label's state: text and its look, icon, placement and size. Each value lives in one field; the
 * setters are what the GML reader calls, the fields are what the painters read.
 */
public class Label {
    /**
     * The label configurations by name, as setConfiguration hands them to labels.
     */
    static final Map CONFIGURATIONS = new HashMap();

    static {
        CONFIGURATIONS.put("default", LabelRenderer.INSTANCE);
        CONFIGURATIONS.put("wrapping", TextRenderer.INSTANCE);
    }

    public String text = "";
    public Font font = new Font("Dialog", Font.PLAIN, 12);
    public Color textColor = Color.black;
    public Color backgroundColor;
    public Color lineColor;
    public boolean visible = true;
    public boolean selected;
    public byte alignment = 1;
    public double rotation;
    public boolean underlined;
    public Icon icon;
    public byte iconHorizontalPosition;
    public byte iconVerticalPosition;
    public double iconTextGap = 4;
    public Insets insets;
    public byte autoSizePolicy;
    public double width;
    public double height;
    public double contentWidth;
    public double contentHeight;
    public boolean hasLayout;
    boolean laidOut;
    public Object lineCache;
    Object userData;
    String configuration;
    Configurable configurable = LabelRenderer.INSTANCE;
    byte model;
    byte position;
    Box box = new Box(0, 0, 0, 0);

    public Box getBox() {
        return box;
    }

    public void setBox(Box box) {
        this.box = box;
    }

    /**
     * Lays the label out first, then fills and outlines the area and paints the content, all
     * through the label's configuration.
     */
    public void paintContent(Graphics2D g, double x, double y, double width, double height) {
        layout();
        configurable.paintFilled(this, g, x, y, width, height);
        configurable.paint(this, g, x, y, width, height);
    }

    public static boolean isSelected(Label l, Graphics2D g) {
        return l.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String s) {
        text = s;
        invalidate();
    }

    /**
     * Lays the label out through its configuration once after each change; hasLayout says only
     * that the label has a size, so a label sized by hand is laid out too.
     */
    void layout() {
        if (!laidOut) {
            configurable.computeLayout((LabelModel) this, LabelModel.fontContext());
            laidOut = true;
        }
    }

    /**
     * Drops the laid out lines, so the next layout measures the label again.
     */
    void invalidate() {
        lineCache = null;
        hasLayout = false;
        laidOut = false;
    }

    /**
     * Names the configuration that paints the label; an unknown name keeps the current one.
     */
    public void setConfiguration(String s) {
        configuration = s;
        Configurable c = (Configurable) CONFIGURATIONS.get(s);
        if (c != null) {
            configurable = c;
        }
        invalidate();
    }

    public void setConfigurable(Configurable c) {
        configurable = c;
        invalidate();
    }

    public void setFillColor(Color c) {
        backgroundColor = c;
    }

    public void setTextColor(Color c) {
        textColor = c;
    }

    public void setLineColor(Color c) {
        lineColor = c;
    }

    public void setFont(Font f) {
        font = f;
        invalidate();
    }

    public void setFontSize(int size) {
        setFont(font.deriveFont((float) size));
    }

    public void setFontStyle(int style) {
        setFont(font.deriveFont(style));
    }

    public void setFontName(String name) {
        setFont(new Font(name, font.getStyle(), font.getSize()));
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    /**
     * Sets the rotation in degrees and turns the box about its center.
     */
    public void setRotationAngle(double angle) {
        rotation = angle;
        box.setAngle(Math.toRadians(angle));
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        invalidate();
    }

    /**
     * The text's horizontal place beside the icon.
     */
    public void setHorizontalTextPosition(byte p) {
        iconHorizontalPosition = p;
        invalidate();
    }

    /**
     * The text's vertical place beside the icon.
     */
    public void setVerticalTextPosition(byte p) {
        iconVerticalPosition = p;
        invalidate();
    }

    public void setIconTextGap(byte gap) {
        iconTextGap = gap;
        invalidate();
    }

    public void setUnderlinedText(boolean u) {
        underlined = u;
    }

    public void setUserData(Object data) {
        userData = data;
    }

    public void setAutoSizePolicy(byte policy) {
        autoSizePolicy = policy;
        invalidate();
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
        invalidate();
    }

    public void setModel(byte model) {
        this.model = model;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public void setContentSize(double w, double h) {
        contentWidth = w;
        contentHeight = h;
    }

    /**
     * Sets the label's size and keeps the box's anchor and direction; the label then has a layout
     * until it is invalidated.
     */
    public void setSize(double w, double h) {
        width = w;
        height = h;
        hasLayout = true;
        box = new Box(box.getAnchorX(), box.getAnchorY(), w, h, box.getUpX(), box.getUpY());
    }
}
