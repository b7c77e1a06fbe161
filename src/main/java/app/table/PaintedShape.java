/*
 * A labeled box that paints itself as a filled rectangle with its text layout centered inside it.
 * A null fill color skips the fill, and a null foreground or layout skips the text.
 */
package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public abstract class PaintedShape extends LabeledBox {

    Color fillColor = Color.lightGray;

    public void paint(Graphics2D g) {
        // Runs before textLayout is read, so the text drawn reflects the current layout.
        prepareLayout();
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fill(rect);
        }

        if (foreground != null && textLayout != null) {
            g.setColor(foreground);
            Rectangle2D oBounds = textLayout.getBounds();
            // Subtracting the bounds' y, which lies above the baseline, centers the glyph box
            // rather than the baseline.
            textLayout.draw(g, (float) (rect.x + (rect.width - oBounds.getWidth()) / 2.0), (float) (rect.y - oBounds.getY() + (rect.height - oBounds.getHeight()) / 2.0));
        }

    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color color) {
        fillColor = color;
    }
}
