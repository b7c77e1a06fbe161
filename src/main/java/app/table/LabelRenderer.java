/*
 * Lays out, measures and paints a label's optional icon and its plain or HTML text for a
 * LabelModel. computeLayout splits the text into TextLine objects, caches them in label.lineCache
 * as either a single TextLine or an ArrayList, and sizes the label from the text, the icon and the
 * insets. The paint and bounds methods then read that cache, so computeLayout has to run again
 * after the text or font changes. layoutIcon and layoutText place the icon and the text relative
 * to each other by way of measureText. HTML text is measured and painted through a shared JLabel
 * taken from RenderScratch, and many branches depend on LayoutSettings.alternateFlow.
 */
package app.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;

import app.geom.Bounds;
import app.geom.Box;

/**
 * The Label-typed methods at the end form the Renderable and Boundable entry points and delegate
 * to the LabelModel methods.
 */
class LabelRenderer
extends BasePainter
implements Renderable, Boundable {

    /**
     * Shared instance; the renderer keeps no state of its own.
     */
    static final LabelRenderer INSTANCE = new LabelRenderer();

    /**
     * Grows boundary to cover the label's frame; a boundary with negative width or height counts
     * as empty and is replaced by the frame. For example, boundary (0, 0, 10, 10) and frame (5, 5,
     * 20, 20) give (0, 0, 25, 25).
     */
    public void unionBounds(LabelModel label, Rectangle2D boundary) {
        Bounds bounds = label.getFrameBounds();
        if (boundary.getWidth() < 0.0 || boundary.getHeight() < 0.0) {
            boundary.setRect(bounds.x, bounds.y, bounds.width, bounds.height);
            // Right after initialising, the union would only reproduce the same rectangle, so it
            // is skipped unless alternateFlow is set.
            if (!LayoutSettings.alternateFlow) return;
        }

        boundary.setFrameFromDiagonal(
            Math.min(bounds.x, boundary.getX()),
            Math.min(bounds.y, boundary.getY()),
            Math.max(bounds.x + bounds.width, boundary.getX() + boundary.getWidth()),
            Math.max(bounds.y + bounds.height, boundary.getY() + boundary.getHeight()));
    }

    /**
     * Paints the icon, if there is one, and then the text inside a box at (x, y). With an icon and
     * alternateFlow unset, textWidth and textHeight are the text's own measured size. In every
     * other case they are the box size minus insets: width 100 with left and right insets of 4
     * gives 92. Alignment offsets and the underline length use these values.
     */
    public void paintText(LabelModel label, Graphics2D g, double x, double y, double width, double height) {
        boolean flag = LayoutSettings.alternateFlow;
        Insets insets;
        double textWidth;
        double textHeight;
        if (label.icon != null) {
            // aloc is the shared RenderScratch coords array, so the icon offset has to be used
            // before measureText overwrites it with the text size.
            double[] aloc = layoutIcon(label, RenderScratch.get().coords);

            paintIcon(g, label.icon, x + aloc[0], y + aloc[1]);

            measureText(label, aloc);
            textWidth = aloc[0];
            textHeight = aloc[1];
            if (flag) { // use remaining space for text
                insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
                textWidth = width - (insets.left + insets.right);
                textHeight = height - (insets.top + insets.bottom);
            }
        }
        else {
            insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
            textWidth = width - (insets.left + insets.right);
            textHeight = height - (insets.top + insets.bottom);
        }

        if (label.text.length() > 0) {
            // Colour, font and stroke are saved here and put back at the end so the caller's
            // Graphics2D keeps its state; the colour is only restored when it was changed.
            Color color = g.getColor();
            Font font = g.getFont();
            Stroke stroke = g.getStroke();

            // Set text color if specified
            Color textColor = label.textColor;
            if (textColor != null)
                g.setColor(textColor);

            // use model's font
            g.setFont(label.font);

            // will have to decide if to draw a line as well
            g.setStroke(Strokes.underline);

            {
                content: {
                    // HTML text is drawn by the shared JLabel through the scratch renderer pane,
                    // placed at the layoutText origin and sized textWidth by textHeight.
                    if (BasicHTML.isHTMLString(label.text) && LabelModel.htmlEnabled) {
                        RenderScratch instance = RenderScratch.get();
                        JComponent tmp_comp = getHtmlComponent(label);
                        double[] aloc = layoutText(label, instance.coords);

                        x += aloc[0]; y += aloc[1];
                        SwingUtilities.paintComponent(g, tmp_comp, instance.rendererPane, (int)x, (int)y, (int)textWidth, (int)textHeight);

                        // Without alternateFlow, HTML text skips the plain-line drawing below.
                        if (!flag) break content;
                    }

                    // paint text if color was set
                    if (textColor != null) {
                        Object o = label.lineCache;
                        // computeLayout stores an ArrayList of TextLine for multi-line text and a
                        // bare TextLine for a single line, so both shapes are handled.
                        if (o instanceof ArrayList) {
                            ArrayList lines = (ArrayList)o;
                            // do top left corner here
                            double[] aloc = layoutText(label, RenderScratch.get().coords);
                            double x_, y_;
                            x += aloc[0]; y += aloc[1];
                            for (int i=0; i<lines.size(); i++) {
                                TextLine line = (TextLine)lines.get(i);
                                // Each baseline sits ascent below the line's top, and the next
                                // line starts descent below the baseline, so lines stack with no
                                // extra leading.
                                y_ = y + line.ascent;
                                x_ = 0; // default left alignment
                                // With alternateFlow set, the loop leaves the content block before
                                // any line is drawn.
                                if (flag) break content;
                                switch (label.alignment) {
                                    case 0:
                                        x_ = 0;
                                        break;
                                    case 1:
                                        x_ = (textWidth - line.width) / 2.0;
                                        break;
                                    case 2:
                                        x_ = textWidth - line.width;
                                }
                                g.drawString(line.text, (float)(x + x_), (float)y_);

                                y = y_ + line.descent;

                                // The underline sits at the line's bottom and spans the whole
                                // textWidth, not only the line's width.
                                if (label.underlined) {
                                    Line2D.Double line_ = RenderScratch.get().line;
                                    line_.x1 = x; line_.y2 = line_.y1 = y;
                                    line_.x2 = x + textWidth;
                                    g.draw(line_);
                                }

                                if (flag) break;
                            }
                        } // text is ArrayList
                        // Same steps as one pass of the loop, but working on copies (x_, y_) so x
                        // and y stay unchanged.
                        if (o instanceof TextLine) {
                            // do top left corner here
                            double[] aloc = layoutText(label, RenderScratch.get().coords);
                            double x_, y_;
                            x_ = x + aloc[0]; y_ = y + aloc[1];

                            TextLine line = (TextLine)o;
                            y_ = y_ + line.ascent;
                            double x_1 = 0; // default left alignment
                            if (!flag) {
                                switch (label.alignment) {
                                    case 0:
                                        x_1 = 0;
                                        break;
                                    case 1:
                                        x_1 = (textWidth - line.width) / 2.0;
                                        break;
                                    case 2:
                                        x_1 = textWidth - line.width;
                                }
                            }
                            g.drawString(line.text, (float)(x_ + x_1), (float)y_);

                            y_ = y_ + line.descent;

                            if (label.underlined) {
                                Line2D.Double line_ = RenderScratch.get().line;
                                line_.x1 = x_; line_.y2 = line_.y1 = y_;
                                line_.x2 = x_ + textWidth;
                                g.draw(line_);
                            }
                        }
                    } // if color was set
                }

                // Stroke and font are restored on every path, including the early break out of the
                // content block.
                g.setStroke(stroke);
                g.setFont(font);
            }
            if (textColor != null)
            g.setColor(color);
        }
    }

    /**
     * Paints the icon at the integer part of the position after translating by the fractional
     * part, so an icon that takes int coordinates still lands on a fractional position; for
     * example, x 10.4 translates by 0.4 and paints at 10. The original transform is then restored.
     */
    protected void paintIcon(Graphics2D g, Icon icon, double x, double y) {
        AffineTransform t = g.getTransform();
        int i_x = (int)(x), i_y = (int)(y);
        g.translate(x - i_x, y - i_y);
        icon.paintIcon(null, g, i_x, i_y);
        g.setTransform(t);
    }

    // Computes the text bounding box as {min x, min y, max x, max y}, or null without text
    private double[] measureLines(LabelModel label, double width, double height) {
        // Uses the same text-area sizing and alignment rules as paintText, so the measured box
        // matches what is painted.
        boolean flag = LayoutSettings.alternateFlow;

        double[] aloc = null;
        double textWidth;
        double textHeight;
        Insets insets;
        if (label.icon != null) {
            double[] iconLoc = layoutIcon(label, RenderScratch.get().coords);

            measureText(label, iconLoc);
            textWidth = iconLoc[0];
            textHeight = iconLoc[1];
            if (flag) { // use remaining space for text
                insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
                textWidth = width - (insets.left + insets.right);
                textHeight = height - (insets.top + insets.bottom);
            }
        }
        else {
            insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
            textWidth = width - (insets.left + insets.right);
            textHeight = height - (insets.top + insets.bottom);
        }

        if (label.text.length() > 0) {

            // HTML text is treated as a textWidth by textHeight box at the layoutText origin.
            if (BasicHTML.isHTMLString(label.text) && LabelModel.htmlEnabled) {

                // do top left corner here
                aloc = layoutText(label, RenderScratch.get().coords);
                double left = aloc[0], top = aloc[1];
                aloc = new double[] {left, top, left+textWidth, top+textHeight};

            } else {

                Object o = label.lineCache;

                // For multi-line text, the box is the union of each line's aligned extent, with
                // lines stacked by ascent plus descent.
                if (o instanceof ArrayList) {
                    ArrayList lines = (ArrayList)o;
                    // do top left corner here
                    double[] origin = layoutText(label, RenderScratch.get().coords);
                    double x, y, y_;
                    x = origin[0]; y = origin[1];
                    for (int i=0; i<lines.size(); i++) {
                        TextLine line = (TextLine)lines.get(i);
                        y_ = y;
                        {
                            double x_ = 0; // default left alignment
                            if (!flag) {
                                switch (label.alignment) {
                                    case 0:
                                        x_ = 0;
                                        break;
                                    case 1:
                                        x_ = (textWidth - line.width) / 2.0;
                                        break;
                                    case 2:
                                        x_ = textWidth - line.width;
                                }
                            }
                            // With alternateFlow set, each line replaces the box instead of being
                            // merged into it.
                            if (aloc != null && !flag) {
                                aloc[0] = Math.min(aloc[0], x + x_);
                                aloc[1] = Math.min(aloc[1], y_);
                                aloc[2] = Math.max(aloc[2], x + x_ + line.width);
                                aloc[3] = Math.max(aloc[3], y_ + line.ascent + line.descent);
                            } else {
                                aloc = new double[] {x + x_, y_, x + x_ + line.width, y_ + line.ascent + line.descent};
                            }
                        }
                        y = y + (line.ascent + line.descent);
                    }
                } // text is ArrayList

                else if (o instanceof TextLine) {
                    // do top left corner here
                    aloc = layoutText(label, RenderScratch.get().coords);
                    double x_, y_;
                    x_ = aloc[0]; y_ = aloc[1];
                    
                    TextLine line = (TextLine)o;
                    {
                        double x_1 = 0; // default left alignment
                        if (!flag) {
                            switch (label.alignment) {
                                case 0:
                                    x_1 = 0;
                                    break;
                                case 1:
                                    x_1 = (textWidth - line.width) / 2.0;
                                    break;
                                case 2:
                                    x_1 = textWidth - line.width;
                            }
                        }
                        // A single line's box is its aligned left edge and top, extended by its
                        // width and by ascent plus descent.
                        aloc = new double[] {x_ + x_1, y_, x_ + x_1 + line.width, y_ + line.ascent + line.descent};
                    }
                }

            }

        }
        return aloc;
    }

    /**
     * When highlighted, the box is passed through the base painter's transformBounds.
     */
    public Box getTextBounds(LabelModel label) {
        Box box;
            if (getHighlighted()) {
                box = transformBounds(label, computeTextBounds(label));
            } else {
                box = computeTextBounds(label);
            }
        return box;
    }
    /**
     * Returns the text box with y measured from the label's bottom edge: the text's bottom minus
     * the label height. Text from y 4 to 20 in a label 30 high gives Box(x, -10, w, 16).
     */
    private Box computeTextBounds(LabelModel label) {
        double labelWidth = label.width;
        double labelHeight = label.height;
        // Invisible labels are measured only when alternateFlow is set; otherwise they get the
        // empty box below.
        double[] aloc = label.visible ?
            measureLines(label, labelWidth, labelHeight) : LayoutSettings.alternateFlow ? measureLines(label, labelWidth, labelHeight) : null;
        if (aloc == null) {
            Insets insets = label.getInsets();
            if (insets == null) insets = LabelModel.DEFAULT_INSETS;
            // With no text, or for an invisible label, the result is a zero-size box at the inset
            // corner, using the same bottom-relative y.
            return new Box(insets.left, insets.top - labelHeight, 0, 0);
        }

        double min_x = aloc[0], min_y = aloc[1];
        double height = aloc[3] - min_y;
        return new Box(min_x, (min_y + height) - labelHeight, aloc[2] - min_x, height);
    }

    public Box getIconBounds(LabelModel label) {
        Box box = null;
        if (getHighlighted()) {
            box = transformBounds(label, computeIconBounds(label));
        } else {
            box = computeIconBounds(label);
        }
        return box;
    }
    /**
     * Uses the same bottom-relative y as the text box; a label without an icon gets a zero box at
     * y = -height.
     */
    private Box computeIconBounds(LabelModel label) {
        Box box = null;

        Icon icon = label.icon;
        if (icon == null) {
            return new Box(0, -label.height, 0, 0);
        }
        int i_h = icon.getIconHeight();

            // A fresh array is used here rather than the shared scratch coords.
            double[] aloc = new double[2];
            aloc = layoutIcon(label, aloc);
            double x = aloc[0], y = aloc[1];
            box = new Box(x, (y + i_h) - label.height, icon.getIconWidth(), i_h);

        return box;
    }

    void measureText(LabelModel label, double[] aloc) {
        boolean flag = LayoutSettings.alternateFlow;
        if (BasicHTML.isHTMLString(label.text) && LabelModel.htmlEnabled) {
            JComponent tmp_comp = getHtmlComponent(label);
            aloc[0] = tmp_comp.getWidth();
            aloc[1] = tmp_comp.getHeight();

            if (!flag) return; // if html, skip the rest!
        }

        // Get out the lines
        double width = 0;
        double height = 0;
        Object o = label.lineCache;
        if (o instanceof ArrayList) {
            ArrayList lines = (ArrayList)o;
            for (int i=lines.size()-1; i>=0; i--) {
                TextLine line = (TextLine)lines.get(i);
                // With alternateFlow set, only the height reached so far (0 on the first pass) is
                // written, and aloc[0] keeps whatever it held before.
                if (flag) {
                    aloc[1] = height;
                    return;
                }
                if (line.width > width)
                width = line.width;
                height += line.ascent + line.descent;
            }
            aloc[0] = width;
            aloc[1] = height;
        } else if (o instanceof TextLine) {
            TextLine line = (TextLine)o;
            if (line.width > width)
            width = line.width;
            height += line.ascent + line.descent;

            aloc[0] = width;
            aloc[1] = height;
        } else { // takes the case of HTML!
            aloc[0] = width;
            aloc[1] = height;
        }
    }

    /**
     * Returns the icon's top-left corner inside the label, or null without an icon. It starts at
     * the top-left inset, shifts against the measured text size, and writes the result into aloc
     * and returns it.
     */
    double[] layoutIcon(LabelModel label, double[] aloc) {
        boolean flag = LayoutSettings.alternateFlow;
        if (label.icon == null) {
            return null;
        }

        Insets insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
        double x = insets.left, y = insets.top;

        measureText(label, aloc);
        double width = aloc[0];
        double height = aloc[1];

        double icon_w = label.icon.getIconWidth();
        double icon_h = label.icon.getIconHeight();

        // iconTextGap is added only when there is text to separate from the icon.
        boolean no_text = width == 0 && height == 0;

        // Do horizontal centering first
        do {
            // Position 2 centres the icon over wider text (text 100 and icon 20 add 40); 8 puts it
            // after the text plus gap; 64 aligns its right edge with the wider of the two.
            if (label.iconHorizontalPosition == 2
                && width > icon_w) {
                x += 0.5 * (width - icon_w);
                if (!flag) break;
            }
            // Go with h. just to the right
            if (label.iconHorizontalPosition == 8) {
                x += width + (no_text ? 0 : label.iconTextGap);
                if (!flag) break;
            }

            if (label.iconHorizontalPosition == 64) {
                x += Math.max(width, icon_w) - icon_w;
            }

        } while (false);

        // Do the vertical now
        do {
            // Position 2 centres the icon on taller text; position 1 with horizontal position 2,
            // 32 or 64 puts it below the text plus gap, and otherwise bottom-aligns it with taller
            // text.
            if (label.iconVerticalPosition == 2
                && height > icon_h) {
                y += 0.5 * (height - icon_h);
                if (!flag) break;
            }

            // With v. tucked to the bottom of the text (SOUTH)
            if (label.iconVerticalPosition == 1) {
                switch (label.iconHorizontalPosition) {
                    case 2:
                    case 32:
                    case 64:
                        y += height + (no_text ? 0 : label.iconTextGap);
                        // This break only leaves the switch; with alternateFlow set, the case
                        // falls through into the default bottom alignment as well.
                        if (!flag) break;
                    default:
                        if (height > icon_h) {
                            y += height - icon_h;
                        }
                }
            }
        } while (false);

        aloc[0] = x; aloc[1] = y;
        return aloc;
    }

    /**
     * Counterpart of layoutIcon: returns the text origin, moved past or around the icon, and
     * without an icon it is the top-left inset. For example, an icon 30 wide with gap 4 at
     * position 16 gives x = insets.left + 34.
     */
    double[] layoutText(LabelModel label, double[] aloc) {
        boolean flag = LayoutSettings.alternateFlow;
        Insets insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
        double x = insets.left, y = insets.top;

        do {
            if (label.icon == null) {
                break;
            }

            measureText(label, aloc);
            double width = aloc[0];
            double height = aloc[1];
            double icon_w = label.icon.getIconWidth();
            double icon_h = label.icon.getIconHeight();

            boolean no_text = width == 0 && height == 0;

            // Do horizontal centering first
            do {
                if (label.iconHorizontalPosition == 2
                    && icon_w > width) {
                    x += 0.5 * (icon_w - width);
                    if (!flag) break;
                }
                if (label.iconHorizontalPosition == 16) { // WEST
                    x += icon_w + (no_text ? 0 : label.iconTextGap);
                    if (!flag) break;
                }

                if (label.iconHorizontalPosition == 64) {
                    x += Math.max(width, icon_w) - width;
                }
            } while (false);

            do {
                // Position 4 with horizontal position 2, 32 or 64 places the text below the icon
                // plus gap; otherwise text shorter than the icon is bottom-aligned with it.
                if (label.iconVerticalPosition == 2 && icon_h > height) {
                    y += 0.5 * (icon_h - height);
                    if (!flag) break;
                }

                if (label.iconVerticalPosition == 4) {
                    switch (label.iconHorizontalPosition) {
                        case 2:
                        case 32:
                        case 64:
                            y += icon_h + (no_text ? 0 : label.iconTextGap);
                            if (!flag) break;
                        default:
                            if (icon_h > height) {
                                y += icon_h - height;
                            }
                    }
                }
            } while (false);
        } while (false);
        aloc[0] = x; aloc[1] = y;
        return aloc;
    }

    /**
     * Returns the shared scratch JLabel configured for this label; callers have to use it before
     * another label reconfigures it.
     */
    JComponent getHtmlComponent(LabelModel label) {
        JLabel tmp_cmp = RenderScratch.get().htmlLabel;
        configureLabel(tmp_cmp, label);

        return tmp_cmp;
    }

    void configureLabel(JLabel tmp_cmp, LabelModel label) {
        // Configure the label
        tmp_cmp.setText("");
        tmp_cmp.setFont(label.font);
        tmp_cmp.setText(label.text);

        tmp_cmp.setBackground(label.backgroundColor);
        tmp_cmp.setForeground(label.textColor);

        // Sizing the label to its preferred size makes getWidth and getHeight report the rendered
        // HTML size for measureText and computeLayout.
        Dimension pref_sz = tmp_cmp.getPreferredSize();
        tmp_cmp.setSize(pref_sz.width, pref_sz.height);
    }

    /**
     * Rebuilds lineCache from label.text and sets the label's size to text plus icon plus insets;
     * size policy 4 keeps the stored width and height instead.
     */
    public void computeLayout(LabelModel label, FontRenderContext ctx) {
        boolean flag = LayoutSettings.alternateFlow;
        double width = 0;
        double height = 0;

        rs: {
            if (BasicHTML.isHTMLString(label.text) && LabelModel.htmlEnabled) {
                // HTML text has no line cache; its size comes from the shared JLabel and is not
                // measured at all under policy 4.
                label.lineCache = null;

                if (label.getSizePolicy() == 4) break rs;

                JComponent tmp_comp = getHtmlComponent(label);
                width = tmp_comp.getWidth();
                height = tmp_comp.getHeight();

                if (!flag) break rs; // text does not matter
            }

            ArrayList lines = new ArrayList(5);

            int i = 0;
            String txt = label.text;
            int idx;
            do {
                // Splits on newlines, turning empty lines into a single space so they still have
                // height; a trailing newline adds no line. For example, "a\n\nb" gives a, space,
                // b.
                idx = txt.indexOf("\n");
                if (idx < 0) break;

                String line = txt.substring(0, idx);
                if (line.length() == 0) line = " "; // force an empty line
                lines.add(i++, new TextLine(line, label.font, ctx));

                txt = txt.substring(idx + 1);
            } while (idx >= 0);

            if (txt.length() > 0)
            lines.add(i, new TextLine(txt, label.font, ctx));

            // Get out the lines
            width = 0;
            height = 0;
            for (int j = lines.size()-1; j>=0; j--) {
                TextLine line = (TextLine)lines.get(j);
                if (flag) break;
                if (line.width > width)
                width = line.width;
                height += line.ascent + line.descent;
            }

            // One line is cached as a bare TextLine; zero lines or several are cached as an
            // ArrayList.
            if (lines.size() == 1 && !flag)
                label.lineCache = lines.get(0);
            else {
                lines.trimToSize();
                label.lineCache = lines;
            }
        } // html rs:

        boolean no_text = width == 0 && height == 0;

        // Adjust bounds against icon bounds
        icon_adj: {
            if (label.getSizePolicy() == 4 || label.icon == null) break icon_adj;

            // Positions 2, 32 and 64 stack the icon and text: width becomes the wider of the two,
            // and height grows by the icon height plus gap, except at vertical position 2, where
            // it becomes the taller. Other positions put them side by side, so text 60 by 15 and
            // icon 16 by 16 with gap 4 give 80 by 16.
            switch (label.iconHorizontalPosition) {
                case 2:
                case 32:
                case 64:
                    width = Math.max(width, label.icon.getIconWidth());
                    if (label.iconVerticalPosition != 2) {
                        height += label.icon.getIconHeight() + (no_text ? 0 : label.iconTextGap);
                        if (!flag) break icon_adj;
                    }
                    height = Math.max(height, label.icon.getIconHeight());
                    if (!flag) break icon_adj;
            }

            if (label.iconHorizontalPosition == 32) {
                width = Math.max(width, label.icon.getIconWidth());
                if (label.iconVerticalPosition != 2) {
                    height += label.icon.getIconHeight() + (no_text ? 0 : label.iconTextGap);
                    if (!flag) break icon_adj;
                }
                height = Math.max(height, label.icon.getIconHeight());
                if (flag) {
                    height = Math.max(height, label.icon.getIconHeight());
                    width += label.icon.getIconWidth() + (no_text ? 0 : label.iconTextGap);
                }
            } else {
                height = Math.max(height, label.icon.getIconHeight());
                width += label.icon.getIconWidth() + (no_text ? 0 : label.iconTextGap);
            }
        } // ADJUST to Icon

        // Adjust for insets if not adjustable
        if (label.getSizePolicy() == 4) {
            width = label.width;
            height = label.height;

            if (flag) {
                Insets insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
                width += insets.left + insets.right;
                height += insets.top + insets.bottom;
            }

        } else {
            // Insets are added last, so content 80 by 16 with insets of 2 on every side becomes 84
            // by 20.
            Insets insets = label.insets != null ? label.insets : LabelModel.DEFAULT_INSETS;
            width += insets.left + insets.right;
            height += insets.top + insets.bottom;
        }

        label.setSize(width, height);
    }

    public boolean containsPoint(LabelModel label, double x, double y) {
        return label.getBoundary().contains(x, y, true);
    }

    /**
     * These entry points cast to LabelModel, so they accept only labels that are LabelModel
     * instances.
     */
    public Box textBounds(Label label) {
        return getTextBounds((LabelModel) label);
    }

    public Box iconBounds(Label label) {
        return getIconBounds((LabelModel) label);
    }

    public void paint(Label label, Graphics2D g, double x, double y, double width, double height) {
        paintText((LabelModel) label, g, x, y, width, height);
    }
}
