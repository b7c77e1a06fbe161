/*
 * Paints, measures and sizes a label's text as word-wrapped lines inside the label's insets.
 * drawWrapped and measureWrapped walk the text with the same LineBreakMeasurer loop: each line
 * ends at the wrapping width or at the next '\n', and once less than about two font lines of
 * height remain, the current line is the last, shortened and followed by an ellipsis if text is
 * left. computeBounds turns measureWrapped's box into a Box offset by the label's height, and
 * autoSize sets the label's size from its text. Frame and hit tests are handed to LabelRenderer.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Map;

import app.geom.Box;

final class TextRenderer extends BasePainter {

    /**
     * The renderer keeps no state of its own, so one shared instance serves every label.
     */
    static final TextRenderer INSTANCE = new TextRenderer();

    /**
     * Paints the text word-wrapped into the given box; text that doesn't fit ends with an ellipsis.
     */
    public void drawWrapped(LabelModel labelModel, Graphics2D graphics, double left, double top, double width, double ht) {
        // The flag is read once per call; when it is set, the leading-newline loop is skipped and
        // the main loop runs at most one pass.
        boolean flag = LayoutSettings.flag;
        // Nothing is painted for empty text or when the label has no text colour, and the graphics
        // state is then left untouched.
        if (labelModel.text.length() > 0 && labelModel.textColor != null) {
            Insets inset = labelModel.getInsets();
            // Missing insets fall back to LabelModel.DEFAULT_INSETS, the same fallback that
            // measureWrapped, computeBounds and autoSize use, so painting and measuring start from
            // the same area.
            if (inset == null) {
                inset = LabelModel.DEFAULT_INSETS;
            }

            double textLeft = left + inset.left;
            double textTop = top + inset.top;
            float pen_x = (float) textLeft;
            float pen_y = (float) textTop;
            // wd and hd are the text area left after the insets; for example, a 100 by 40 box with
            // insets of 5 all round gives 90 by 30, starting 5 px in.
            double wd = width - (inset.left + inset.right);
            double hd = ht - (inset.top + inset.bottom);

            // Returning here, before the colour and clip are changed, means there is nothing to
            // restore.
            if (wd <= 0 || hd <= 0) {
                return;
            }

            // The caller's colour and clip are saved so that the finally block can put them back
            // on the shared Graphics2D.
            Color oldColor = graphics.getColor();
            graphics.setColor(labelModel.textColor);

            // Starting from the font's own attributes and adding the Font itself keeps the font's
            // settings in the styled text; underline is added only when the label asks for it.
            Map map = new HashMap(labelModel.font.getAttributes());
            map.put(TextAttribute.FONT, labelModel.font);
            if (labelModel.underlined) {
                map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            }
            Shape oldClip = graphics.getClip();
            // Graphics2D.clip intersects with any clip already set, so text never paints outside
            // the inset area or outside what the caller allowed.
            graphics.clip(new Rectangle2D.Double(textLeft, textTop, wd, hd));

            // attributed text calls
            AttributedString styledText = new AttributedString(labelModel.text, map);
            AttributedCharacterIterator paragraph = styledText.getIterator();
            FontRenderContext frc = graphics.getFontRenderContext();
            // The measurer keeps one position that only moves forward; every nextLayout call
            // consumes characters, so next must be advanced in step with it in the loops below.
            LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraph, frc);
            float wrappingWidth = (float) wd;
            // One font line height less a pixel; the last-line test reserves two of these, so a 15
            // px font reserves 28 px.
            int top_bottom_space = graphics.getFontMetrics(labelModel.font).getHeight() - 1;
            // Alignment 2 shifts each line right by the whole spare width and 1 by half of it; any
            // other value leaves dx at 0.
            boolean right_align = labelModel.alignment == 2;
            boolean center_align = labelModel.alignment == 1;

            try {
                // next is the offset of the next '\n', or the text length when none is left;
                // layouts are never allowed to cross it, which turns every newline into a forced
                // break.
                int next = labelModel.text.indexOf('\n');
                if (next == -1) {
                    next = labelModel.text.length();
                }
                // skip line breaks at the current position
                while (!flag && next <= lineMeasurer.getPosition()
                        && lineMeasurer.getPosition() < labelModel.text.length()) {
                    // This runs only while a '\n' sits at the measurer's position: the limit next
                    // + 1 makes the layout consume just that newline, and pen_y drops a full line,
                    // which leaves a blank line. For "\n\nab" it runs twice, for offsets 0 and 1.
                    // The fixed width of 100 only has to hold a newline.
                    TextLayout multiline_layout = lineMeasurer.nextLayout(100f, next + 1, false);
                    pen_y += multiline_layout.getAscent() + multiline_layout.getLeading() + multiline_layout.getDescent();
                    next = labelModel.text.indexOf('\n', next + 1);
                    if (next == -1) {
                        next = labelModel.text.length();
                    }
                }
                while (lineMeasurer.getPosition() < labelModel.text.length()) {
                    // This is the last-line test: the line is the last when the area's bottom
                    // (textTop + hd) is less than two reserved heights below pen_y. With textTop
                    // 10, hd 40 and a 15 px font, the first line (50 < 38 is false) is normal;
                    // after it pen_y is about 25 and 50 < 53 holds, so the second line is the
                    // last.
                    if (textTop + hd < pen_y + 2 * top_bottom_space) {
                        // no room for another line: the text ends with an ellipsis
                        TextLayout tl_dots = new TextLayout("\u2026", map, graphics.getFontRenderContext());
                        float dots_wd = tl_dots.getAdvance();
                        // nextOffset only measures and does not move the position; it reaches the
                        // text length only when no '\n' follows and everything left fits the full
                        // width, so no ellipsis is needed.
                        if (lineMeasurer.nextOffset(wrappingWidth, next, false) >= labelModel.text.length()) {
                            // rest of text
                            TextLayout tl = lineMeasurer.nextLayout(wrappingWidth);
                            if (tl == null) {
                                return;
                            }
                            // pen_y moves from the line's top down to its baseline, which is the y
                            // that TextLayout.draw expects.
                            pen_y += tl.getAscent();
                            // Centring takes precedence; otherwise right-to-left lines go to the
                            // right edge even without right alignment.
                            float dx = 0.0f;
                            if (center_align) {
                                dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                            } else if (!tl.isLeftToRight() || right_align) {
                                dx = wrappingWidth - tl.getAdvance();
                            }
                            tl.draw(graphics, pen_x + dx, pen_y);
                            return;
                        }
                        // retrieve text that will not fill the line, leaving room for the dots
                        if (wd > dots_wd) {
                            // The line is wrapped to the width minus the ellipsis advance, for
                            // example 90 - 8 = 82 px, so that the text and the dots together still
                            // fit in wd.
                            TextLayout tl = lineMeasurer.nextLayout(wrappingWidth - dots_wd, next, false);
                            if (lineMeasurer.getPosition() == next) {
                                next = labelModel.text.indexOf('\n', next + 1);
                                if (next == -1) {
                                    next = labelModel.text.length();
                                }
                            }
                            if (tl != null) {
                                pen_y += tl.getAscent();
                                // When text still remains after this shortened line, the ellipsis
                                // marks the cut; alignment is worked out on the text and dots
                                // together, so the pair stays flush or centred as one run.
                                if (lineMeasurer.getPosition() < labelModel.text.length()) {
                                    // append dots
                                    float full_wd = tl.getAdvance() + tl_dots.getAdvance();
                                    float dx = 0.0f;
                                    if (center_align) {
                                        dx = (wrappingWidth - full_wd) * 0.5F;
                                    } else if (!tl.isLeftToRight() || right_align) {
                                        dx = wrappingWidth - full_wd;
                                    }
                                    tl.draw(graphics, pen_x + dx, pen_y);
                                    // The dots start where the text's advance ends, on the same
                                    // baseline.
                                    tl_dots.draw(graphics, pen_x + (dx + tl.getAdvance()), pen_y);
                                    if (!flag) {
                                        return;
                                    }
                                }
                                float dx = 0.0f;
                                if (center_align) {
                                    dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                                } else if (!tl.isLeftToRight() || right_align) {
                                    dx = wrappingWidth - tl.getAdvance();
                                }
                                tl.draw(graphics, pen_x + dx, pen_y);
                            }
                            return;
                        }
                        // The area is too narrow for any text beside the dots, so only the
                        // ellipsis is drawn, aligned by its own advance.
                        float dx = 0.0f;
                        if (center_align) {
                            dx = (wrappingWidth - tl_dots.getAdvance()) * 0.5F;
                        } else if (!tl_dots.isLeftToRight() || right_align) {
                            dx = wrappingWidth - tl_dots.getAdvance();
                        }
                        pen_y += tl_dots.getAscent();
                        tl_dots.draw(graphics, pen_x + dx, pen_y);
                        return;
                    } else {
                        // next line
                        TextLayout tl = lineMeasurer.nextLayout(wrappingWidth, next, false);
                        if (tl == null) {
                            return;
                        }
                        // Once the measurer reaches next, the limit moves on to the following '\n'
                        // or the end; otherwise later layouts would stay limited at the offset
                        // already reached.
                        if (lineMeasurer.getPosition() == next) {
                            // reached the line break: look for the next one
                            next = labelModel.text.indexOf('\n', next + 1);
                            if (next == -1) {
                                next = labelModel.text.length();
                            }
                        }
                        pen_y += tl.getAscent();
                        float dx = 0.0f;
                        if (center_align) {
                            dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                        } else if (!tl.isLeftToRight() || right_align) {
                            dx = wrappingWidth - tl.getAdvance();
                        }
                        // Descent and leading are read before drawing and added afterwards, so
                        // pen_y ends at the next line's top; together with the ascent added above,
                        // this makes one line height per line.
                        float delta_y = tl.getDescent() + tl.getLeading();
                        tl.draw(graphics, pen_x + dx, pen_y);
                        pen_y += delta_y;
                    }
                    if (flag) {
                        break;
                    }
                }
            } finally {
                // Restoring in finally puts the caller's clip and colour back even if text layout
                // throws.
                graphics.setClip(oldClip);
                graphics.setColor(oldColor);
            }
        }
    }

    /**
     * Measures the area that {@link #drawWrapped} paints as {left, top, right, bottom}; null when nothing is painted.
     */
    private double[] measureWrapped(LabelModel labelModel, FontRenderContext fontRenderContext, double width, double height) {
        boolean flag = LayoutSettings.flag;
        // bounds stays null until a line is measured, so a null result tells computeBounds that
        // nothing would be painted.
        double[] bounds = null;
        if (labelModel.text.length() > 0 && labelModel.textColor != null) {
            Insets inset = labelModel.getInsets();
            if (inset == null) {
                inset = LabelModel.DEFAULT_INSETS;
            }
            // The pen starts at the insets rather than at a paint position, so every result is an
            // offset from the label's top-left corner.
            float pen_x = inset.left;
            float pen_y = inset.top;
            double wd = width - (inset.left + inset.right); // inset
            double hd = height - (inset.top + inset.bottom); // inset

            if (wd <= 0 || hd <= 0) {
                return bounds;
            }

            Map map = new HashMap();
            map.put(TextAttribute.FONT, labelModel.font);
            if (labelModel.underlined) {
                map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            }

            // attributed text calls
            AttributedString styledText = new AttributedString(labelModel.text, map);
            AttributedCharacterIterator paragraph = styledText.getIterator();
            // The measurer uses the caller's FontRenderContext, which computeBounds may have
            // rotated, so the breaks follow the metrics of the rotated text.
            LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(paragraph, fontRenderContext);

            float wrappingWidth = (float) wd;
            // One font line height minus one pixel, as in drawWrapped.
            int top_bottom_space = RenderScratch.get().htmlLabel.getFontMetrics(labelModel.font).getHeight() - 1;
            boolean right_align = labelModel.alignment == 2;
            boolean center_align = labelModel.alignment == 1;

            int next = labelModel.text.indexOf('\n');
            if (next == -1) {
                next = labelModel.text.length();
            }
            // skip line breaks at the current position
            while (next <= lineMeasurer.getPosition() &&
                   lineMeasurer.getPosition() < labelModel.text.length())
            {
                // Leading newlines are handled exactly as drawWrapped paints them: each one adds a
                // full line height to pen_y but never enters bounds, so the box starts at the
                // first line of text.
                TextLayout multiline_layout = lineMeasurer.nextLayout(100f, next + 1, false);
                pen_y += multiline_layout.getAscent() + multiline_layout.getLeading() + multiline_layout.getDescent();
                next = labelModel.text.indexOf('\n', next + 1);
                if (next == -1) {
                    next = labelModel.text.length();
                }
            }
            while (lineMeasurer.getPosition() < labelModel.text.length()) {
                // The same last-line test as in drawWrapped: pen_y starts at the top inset here, so
                // the inset is taken off to compare it with the text area's height hd.
                if (hd < pen_y - inset.top + 2 * top_bottom_space) {
                    // no room for another line: the text ends with an ellipsis
                    TextLayout tl_dots = new TextLayout("\u2026", map, fontRenderContext);
                    float dots_wd = tl_dots.getAdvance();
                    // As in drawWrapped, the rest of the text fits on this last line without dots;
                    // its box is merged into bounds or created, and measuring ends.
                    if (lineMeasurer.nextOffset(wrappingWidth, next, false) >= labelModel.text.length()) {
                        // rest of text
                        TextLayout tl = lineMeasurer.nextLayout(wrappingWidth);
                        if (tl == null) {
                            return bounds;
                        }
                        float dx = 0.0f;
                        if (center_align) {
                            dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                        } else if (!tl.isLeftToRight() || right_align) {
                            dx = wrappingWidth - tl.getAdvance();
                        }
                        // Each line's box runs from pen_y, the line's top, down by its ascent plus
                        // descent; leading is left out of the box.
                        if (bounds != null) {
                            bounds[0] = Math.min(bounds[0], pen_x + dx);
                            bounds[1] = Math.min(bounds[1], pen_y);
                            bounds[2] = Math.max(bounds[2], pen_x + dx + tl.getAdvance());
                            bounds[3] = Math.max(bounds[3], pen_y + tl.getAscent() + tl.getDescent());
                            if (!flag) {
                                return bounds;
                            }
                        }
                        bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + tl.getAdvance(), pen_y + tl.getAscent() + tl.getDescent()};
                        return bounds;
                    }
                    // retrieve text that will not fill the line, leaving room for the dots
                    if (wd > dots_wd) {
                        // The width is shortened by the ellipsis advance, matching the last line
                        // that drawWrapped draws.
                        TextLayout tl = lineMeasurer.nextLayout(wrappingWidth - dots_wd, next, false);
                        if (lineMeasurer.getPosition() == next) {
                            next = labelModel.text.indexOf('\n', next + 1);
                            if (next == -1) {
                                next = labelModel.text.length();
                            }
                        }
                        if (tl != null) {
                            // With text left over, the box covers the line plus its dots, since
                            // full_wd is the text advance plus the ellipsis advance.
                            if (lineMeasurer.getPosition() < labelModel.text.length()) {
                                // append dots
                                float full_wd = tl.getAdvance() + tl_dots.getAdvance();
                                float dx = 0.0f;
                                if (center_align) {
                                    dx = (wrappingWidth - full_wd) * 0.5F;
                                } else if (!tl.isLeftToRight() || right_align) {
                                    dx = wrappingWidth - full_wd;
                                }
                                if (bounds != null) {
                                    bounds[0] = Math.min(bounds[0], pen_x + dx);
                                    bounds[1] = Math.min(bounds[1], pen_y);
                                    bounds[2] = Math.max(bounds[2], pen_x + dx + full_wd);
                                    bounds[3] = Math.max(bounds[3], pen_y + tl.getAscent() + tl.getDescent());
                                    if (!flag) {
                                        return bounds;
                                    }
                                }
                                bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + full_wd, pen_y + tl.getAscent() + tl.getDescent()};
                                if (!flag) {
                                    return bounds;
                                }
                            }

                            float dx = 0.0f;
                            if (center_align) {
                                dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                            } else if (!tl.isLeftToRight() || right_align) {
                                dx = wrappingWidth - tl.getAdvance();
                            }
                            if (bounds != null) {
                                bounds[0] = Math.min(bounds[0], pen_x + dx);
                                bounds[1] = Math.min(bounds[1], pen_y);
                                bounds[2] = Math.max(bounds[2], pen_x + dx + tl.getAdvance());
                                bounds[3] = Math.max(bounds[3], pen_y + tl.getAscent() + tl.getDescent());
                                if (!flag) {
                                    return bounds;
                                }
                            }
                            bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + tl.getAdvance(), pen_y + tl.getAscent() + tl.getDescent()};
                            return bounds;
                        }
                        float dx = 0.0f;
                        if (center_align) {
                            dx = (wrappingWidth - tl_dots.getAdvance()) * 0.5F;
                        } else if (!tl_dots.isLeftToRight() || right_align) {
                            dx = wrappingWidth - tl_dots.getAdvance();
                        }
                        if (bounds != null) {
                            bounds[0] = Math.min(bounds[0], pen_x + dx);
                            bounds[1] = Math.min(bounds[1], pen_y);
                            bounds[2] = Math.max(bounds[2], pen_x + dx + tl_dots.getAdvance());
                            bounds[3] = Math.max(bounds[3], pen_y + tl.getAscent() + tl.getDescent());
                            if (!flag) {
                                return bounds;
                            }
                        }
                        bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + tl_dots.getAdvance(), pen_y + tl.getAscent() + tl.getDescent()};
                        return bounds;
                    }
                    // The area is too narrow for text beside the dots, so only the ellipsis is
                    // measured, using its own advance, ascent and descent.
                    float dx = 0.0f;
                    if (center_align) {
                        dx = (wrappingWidth - tl_dots.getAdvance()) * 0.5F;
                    } else if (!tl_dots.isLeftToRight() || right_align) {
                        dx = wrappingWidth - tl_dots.getAdvance();
                    }
                    if (bounds != null) {
                        bounds[0] = Math.min(bounds[0], pen_x + dx);
                        bounds[1] = Math.min(bounds[1], pen_y);
                        bounds[2] = Math.max(bounds[2], pen_x + dx + tl_dots.getAdvance());
                        bounds[3] = Math.max(bounds[3], pen_y + tl_dots.getAscent() + tl_dots.getDescent());
                        if (!flag) {
                            return bounds;
                        }
                    }
                    bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + tl_dots.getAdvance(), pen_y + tl_dots.getAscent() + tl_dots.getDescent()};
                    return bounds;
                } else {
                    // next line
                    TextLayout tl = lineMeasurer.nextLayout(wrappingWidth, next, false);
                    if (tl == null) {
                        return bounds;
                    }
                    if (lineMeasurer.getPosition() == next) {
                        // reached the line break: look for the next one
                        next = labelModel.text.indexOf('\n', next + 1);
                        if (next == -1) {
                            next = labelModel.text.length();
                        }
                    }
                    float dx = 0.0f;
                    if (center_align) {
                        dx = (wrappingWidth - tl.getAdvance()) * 0.5F;
                    } else if (!tl.isLeftToRight() || right_align) {
                        dx = wrappingWidth - tl.getAdvance();
                    }
                    // delta_y includes the ascent because pen_y stays at a line's top here rather
                    // than at its baseline; the total per line equals the one in drawWrapped.
                    float delta_y = tl.getAscent() + tl.getDescent() + tl.getLeading();
                    if (bounds != null) {
                        bounds[0] = Math.min(bounds[0], pen_x + dx);
                        bounds[1] = Math.min(bounds[1], pen_y);
                        bounds[2] = Math.max(bounds[2], pen_x + dx + tl.getAdvance());
                        bounds[3] = Math.max(bounds[3], pen_y + tl.getAscent() + tl.getDescent());
                    }
                    // The first measured line creates the array, which later lines only widen.
                    if (bounds == null || flag) {
                        bounds = new double[]{pen_x + dx, pen_y, pen_x + dx + tl.getAdvance(), pen_y + tl.getAscent() + tl.getDescent()};
                    }
                    pen_y += delta_y;
                }
                if (flag) {
                    break;
                }
            }
        }
        return bounds;
    }

    public Box getTextBounds(LabelModel labelModel) {
        // When highlighted, the computed box is passed through BasePainter's transformBounds;
        // otherwise it is returned unchanged.
        if (getHighlighted()) {
            return transformBounds(labelModel, computeBounds(labelModel));
        }
        return computeBounds(labelModel);
    }

    private Box computeBounds(LabelModel labelModel) {
        boolean flag = LayoutSettings.flag;
        double wd = labelModel.width;
        double hd = labelModel.height;
        double[] bounds = null;
        // Text is measured only for labels whose hasLayout is set, using the label's width and
        // height as the wrapping area; other labels go straight to the fallback box.
        if (labelModel.hasLayout || flag) {
            FontRenderContext frcOld = LabelModel.fontContext();
            FontRenderContext frc;
            // A rotated label is measured with the font context turned by its angle, given in
            // degrees and converted by Math.toRadians, keeping the context's antialiasing and
            // fractional-metrics settings.
            if (labelModel.rotation != 0f) {
                AffineTransform oldTransform = frcOld.getTransform();
                oldTransform.rotate(Math.toRadians(labelModel.rotation));
                frc = new FontRenderContext(oldTransform, frcOld.isAntiAliased(), frcOld.usesFractionalMetrics());
                if (flag) {
                    frc = frcOld;
                }
            } else {
                frc = frcOld;
            }
            bounds = measureWrapped(labelModel, frc, wd, hd);
        }
        // With no measurable text, the result is a zero-size box at the insets' corner, shifted up
        // by the label height as in defaultBoundsRaw.
        if (bounds == null) {
            Insets ins = labelModel.getInsets();
            if (ins == null) {
                ins = LabelModel.DEFAULT_INSETS;
            }
            return new Box(ins.left, ins.top - hd, 0.0, 0.0);
        }

        double dx = bounds[0];
        double dy = bounds[1];
        double rectHeight = bounds[3] - dy;
        // dy becomes bounds[3] - hd, the text's bottom minus the label height: height 40 with text
        // top 2 and bottom 30 gives rectHeight 28 and dy -10, just as defaultBoundsRaw moves a
        // label's top from 0 to -40.
        dy = dy + rectHeight - hd;
        return new Box(dx, dy, bounds[2] - dx, rectHeight);
    }

    public Box defaultBounds(LabelModel labelModel) {
        if (getHighlighted()) {
            return transformBounds(labelModel, defaultBoundsRaw(labelModel));
        }
        return defaultBoundsRaw(labelModel);
    }

    /**
     * A zero-size box at x 0 and y minus the label height; iconBounds returns this through
     * defaultBounds.
     */
    private Box defaultBoundsRaw(LabelModel labelModel) {
        return new Box(0, -labelModel.height, 0.0, 0.0);
    }

    /**
     * Resizes the label to its text: wrapped to the layout width for 1, on a single line for 0 and 2.
     */
    public void autoSize(LabelModel labelModel, FontRenderContext frc, byte policy) {
        boolean flag = LayoutSettings.flag;
        // Policies 0 and 2 fall through to single-line sizing after the switch; policy 1 normally
        // wraps and returns from inside its case; any other value changes nothing.
        switch (policy) {
            case 0:
            case 2:
                break;
            case 1: {
                // Empty text leaves the size unchanged.
                if (labelModel.text.length() == 0) {
                    return;
                }
                Insets ins = labelModel.getInsets();
                if (ins == null) {
                    ins = LabelModel.DEFAULT_INSETS;
                }
                // The cast requires the label to be an HtmlLabelModel, or a ClassCastException is
                // thrown; without settings there is no wrapping width, and the size stays as it
                // is.
                LayoutSettings ls = ((HtmlLabelModel) labelModel).getSettings();
                if (ls == null) {
                    return;
                }
                // The settings width becomes the label's width unchanged; only the height is
                // computed from the text.
                double wrappingWidth = ls.getWidth();
                float y_pos = 0;
                // The height is unbounded, so the check below tests only the width and every line
                // is counted, with no ellipsis cut-off.
                final double height = Double.MAX_VALUE;
                float pen_y = y_pos + ins.top;
                // wd is the wrapping width minus the left and right insets; a settings width no
                // wider than the insets leaves the size unchanged.
                double wd = wrappingWidth - (ins.left + ins.right); // inset is left + right

                if (wd <= 0 || height <= 0) {
                    return;
                }

                Map map = new HashMap();
                map.put(TextAttribute.FONT, labelModel.font);
                if (labelModel.underlined) {
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                }
                // attributed text calls
                AttributedString styledText = new AttributedString(labelModel.text, map);
                AttributedCharacterIterator paragraph = styledText.getIterator();
                LineBreakMeasurer measurer = new LineBreakMeasurer(paragraph, frc);
                int pos = labelModel.text.indexOf('\n');
                if (pos == -1) {
                    pos = labelModel.text.length();
                }
                // skip line breaks at the current position
                while (!flag && pos <= measurer.getPosition()
                        && measurer.getPosition() < labelModel.text.length()) {
                    // Leading newlines add blank lines of full height, just as drawWrapped paints
                    // them.
                    TextLayout multiline_layout = measurer.nextLayout(100f, pos + 1, false);
                    pen_y += multiline_layout.getAscent() + multiline_layout.getLeading() + multiline_layout.getDescent();
                    pos = labelModel.text.indexOf('\n', pos + 1);
                    if (pos == -1) {
                        pos = labelModel.text.length();
                    }
                }
                while (true) {
                    if (measurer.getPosition() < labelModel.text.length()) {
                        // Each line is wrapped to wd and bounded by pos, the next '\n', like the
                        // normal-line branch of drawWrapped; a null layout ends the method without
                        // resizing.
                        TextLayout tl = measurer.nextLayout((float) wd, pos, false);
                        if (!flag) {
                            if (tl == null) {
                                return;
                            }
                            if (measurer.getPosition() == pos) {
                                pos = labelModel.text.indexOf('\n', pos + 1);
                                if (pos == -1) {
                                    pos = labelModel.text.length();
                                }
                            }
                            pen_y += tl.getAscent() + tl.getDescent() + tl.getLeading();
                            continue;
                        }
                    } else {
                        // The final height is pen_y (the top inset plus every line) plus 2 px plus
                        // the bottom inset: insets of 2 and two 15 px lines give 2 + 30 + 2 + 2 =
                        // 36.
                        labelModel.setSize(wrappingWidth, pen_y + 2.0F + ins.bottom);
                    }
                    if (flag) {
                        break;
                    }
                    return;
                }
                break;
            }
            default:
                return;
        }
        // single line
        Map map = new HashMap();
        map.put(TextAttribute.FONT, labelModel.font);
        if (labelModel.underlined) {
            map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        }
        // Single-line sizing lays the whole string out as one TextLayout with no wrapping; empty
        // text keeps the current size.
        if (labelModel.text.length() > 0) {
            // attributed text calls
            AttributedString styledText = new AttributedString(labelModel.text, map);
            AttributedCharacterIterator acit = styledText.getIterator();
            TextLayout tl = new TextLayout(acit, frc);
            Insets insets = labelModel.getInsets();
            if (insets == null) {
                insets = LabelModel.DEFAULT_INSETS;
            }
            // The size is the advance plus the horizontal insets plus 3 px, by one line height
            // plus the vertical insets plus 3 px: an advance of 50, insets of 2, ascent 12,
            // descent 3 and leading 0 give 57 by 22.
            labelModel.setSize(
                    tl.getAdvance() + insets.left + insets.right + 3.0F,
                    3 + insets.top + insets.bottom + tl.getAscent() + tl.getDescent() + tl.getLeading());
        }
    }

    public Box textBounds(Label label) {
        // Both this cast and the one in iconBounds require the Label to be a LabelModel; any other
        // Label type throws a ClassCastException.
        return getTextBounds((LabelModel) label);
    }

    public Box iconBounds(Label label) {
        // Icon bounds are the zero-size default box, because paint draws only text.
        return defaultBounds((LabelModel) label);
    }

    public void paint(Label label, Graphics2D g, double x, double y, double width, double height) {
        // The rectangle is the label's full box; drawWrapped shrinks it by the label's insets
        // before wrapping.
        drawWrapped((LabelModel) label, g, x, y, width, height);
    }

    /**
     * Lays the label out by applying its size policy; a label that has a size, set by hand or by
     * an earlier layout, keeps it and wraps its text in it.
     */
    public void computeLayout(LabelModel label, FontRenderContext ctx) {
        if (!label.hasLayout) {
            autoSize(label, ctx, label.autoSizePolicy);
        }
    }

    /**
     * The label's frame and hit test do not depend on how its text is wrapped.
     */
    public void unionBounds(LabelModel label, Rectangle2D boundary) {
        LabelRenderer.INSTANCE.unionBounds(label, boundary);
    }

    public boolean containsPoint(LabelModel label, double x, double y) {
        return LabelRenderer.INSTANCE.containsPoint(label, x, y);
    }
}
