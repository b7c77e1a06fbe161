package app.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle with a line of text in a font and a foreground colour.
 */
public abstract class LabeledBox {
    public Rectangle2D.Double rect = new Rectangle2D.Double();
    public Color foreground = Color.black;
    public TextLayout textLayout;
    public String text = "";
    public Font font = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Lays out the text in the font; empty text leaves no layout.
     */
    public void prepareLayout() {
        textLayout = text == null || text.isEmpty() ? null : new TextLayout(text, font, LabelModel.fontContext());
    }
}
