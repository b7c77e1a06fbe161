package app.table;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * One laid out line of label text: its advance width, ascent and descent in the given font.
 */
public class TextLine {
    public String text;
    public double width;
    public double ascent;
    public double descent;

    public TextLine(String text, Font font, FontRenderContext ctx) {
        this.text = text;
        width = font.getStringBounds(text, ctx).getWidth();
        LineMetrics lm = font.getLineMetrics(text, ctx);
        ascent = lm.getAscent();
        descent = lm.getDescent();
    }
}
