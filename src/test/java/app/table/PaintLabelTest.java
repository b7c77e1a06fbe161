package app.table;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.Test;

import app.geom.Box;

public class PaintLabelTest {
    static final FontRenderContext FRC = LabelModel.fontContext();
    BufferedImage im = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);

    Graphics2D graphics() {
        Graphics2D g = im.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 100);
        return g;
    }

    int rgb(int x, int y) {
        return im.getRGB(x, y) & 0xffffff;
    }

    /** Bounds of the dark pixels in columns x0..x1, or null. */
    Rectangle ink(int x0, int x1) {
        Rectangle r = null;
        for (int x = x0; x <= x1; x++)
            for (int y = 0; y < 100; y++) {
                Color c = new Color(im.getRGB(x, y));
                if (c.getRed() + c.getGreen() + c.getBlue() < 384) {
                    if (r == null) r = new Rectangle(x, y, 1, 1); else r.add(new Rectangle(x, y, 1, 1));
                }
            }
        return r;
    }

    @Test
    public void paintFilledUsesLabelColoursAndFramesSelection() {
        LabelModel l = new LabelModel();
        l.setFillColor(Color.red);
        l.setLineColor(Color.blue);
        l.setBox(new Box(20, 60, 40, 20));
        BasePainter p = (BasePainter) BasePainter.decorate(LabelRenderer.INSTANCE);
        l.setConfigurable(p);
        Graphics2D g = graphics();
        l.setVisible(false);
        p.paintRotated(l, g);
        assertNull(ink(0, 199));

        l.setVisible(true);
        l.setSelected(true);
        Stroke s = new BasicStroke(7);
        g.setStroke(s);
        g.setColor(Color.green);
        p.paintRotated(l, g);
        assertSame(s, g.getStroke());
        assertEquals(Color.green, g.getColor());
        assertEquals(0xff0000, rgb(30, 50));
        assertEquals(0x0000ff, rgb(20, 50));
        assertEquals(0xffffff, rgb(18, 50));
        assertEquals(0, rgb(17, 50));
        assertEquals(0, rgb(19, 50));
    }

    @Test
    public void decorateMirrorsBoxesPointingDown() {
        LabelModel l = new LabelModel();
        l.setText("ab");
        l.setFillColor(Color.red);
        l.setBox(new Box(100, 20, 0, 0, 0, 1));
        l.setAutoSizePolicy((byte) 4);
        l.setSize(40, 20);
        LabelRenderer.INSTANCE.computeLayout(l, FRC);
        assertEquals(40, l.width, 0);
        BasePainter p = (BasePainter) BasePainter.decorate(LabelRenderer.INSTANCE);
        Box in = LabelRenderer.INSTANCE.layoutFor(l), out = p.layoutFor(l);
        assertEquals(40 - in.getAnchorX(), out.getAnchorX(), 1e-9);
        assertEquals(-20 - in.getAnchorY(), out.getAnchorY(), 1e-9);
        assertEquals(1, out.getUpY(), 0);
        assertEquals(40, p.layoutBack(l).getAnchorX(), 0);
        l.setBox(new Box(100, 20, 40, 20));
        assertEquals(in.getAnchorX(), p.layoutFor(l).getAnchorX(), 0);

        // a half turn: the box spans x 60..100, y 20..40
        l.setBox(new Box(100, 20, 40, 20, 0, 1));
        l.setConfigurable(p);
        p.paintRotated(l, graphics());
        assertEquals(0xff0000, rgb(62, 22));
        assertEquals(0xffffff, rgb(58, 22));
    }

    @Test
    public void computeLayoutStacksLinesAndPaintsInTheBox() {
        LabelModel l = new LabelModel();
        l.setText("a\n\nb");
        l.setInsets(new Insets(1, 2, 3, 4));
        LabelRenderer.INSTANCE.computeLayout(l, FRC);
        List<TextLine> lines = (List<TextLine>) l.lineCache;
        assertEquals(3, lines.size());
        assertEquals(" ", lines.get(1).text);
        double w = 0, h = 0;
        for (TextLine t : lines) {
            w = Math.max(w, t.width);
            h += t.ascent + t.descent;
        }
        assertEquals(w + 6, l.width, 1e-9);
        assertEquals(h + 4, l.height, 1e-9);
        Box b = LabelRenderer.INSTANCE.getTextBounds(l);
        assertEquals(2, b.getAnchorX(), 1e-9);
        assertEquals(-3, b.getAnchorY(), 1e-9);

        l.paintContent(graphics(), 10, 10, l.width, l.height);
        Rectangle r = ink(0, 199);
        assertTrue(new Rectangle(10, 10, (int) l.width + 1, (int) l.height + 1).contains(r));
        assertTrue(r.height > 2 * h / 3);
    }

    @Test
    public void iconRightOfTextWidensLabel() {
        LabelModel l = new LabelModel();
        l.setText("abc");
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D ig = icon.createGraphics();
        ig.setColor(Color.red);
        ig.fillRect(0, 0, 16, 16);
        l.setIcon(new ImageIcon(icon));
        l.setHorizontalTextPosition((byte) 8);
        LabelRenderer.INSTANCE.computeLayout(l, FRC);
        TextLine t = (TextLine) l.lineCache;
        assertEquals(t.width + 16 + 4 + 4, l.width, 1e-9);
        assertEquals(Math.max(16, t.ascent + t.descent) + 4, l.height, 1e-9);
        double x = 2 + t.width + 4;
        assertEquals(x, LabelRenderer.INSTANCE.getIconBounds(l).getAnchorX(), 1e-9);
        l.paintContent(graphics(), 0, 0, l.width, l.height);
        assertEquals(0xff0000, rgb((int) x + 8, 10));
        assertTrue(ink(0, (int) x - 1) != null);
    }

    @Test
    public void wrappingEndsWithEllipsisAndAutoSizesToOneLine() {
        LabelModel l = new LabelModel();
        l.setConfiguration("wrapping");
        l.setText("HHHH HHHH HHHH HHHH HHHH");
        l.setFontSize(20);
        l.setSize(150, 30);
        Graphics2D g = graphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        l.paintContent(g, 0, 0, 150, 30);
        Rectangle r = ink(0, 199);
        int right = r.x + r.width - 1;
        // the last columns hold only the low dots of the ellipsis
        assertTrue(ink(right - 1, right).y > r.y + r.height / 2);
        Box b = TextRenderer.INSTANCE.getTextBounds(l);
        double top = b.getAnchorY() + 30 - b.getHeight();
        assertTrue(b.getAnchorX() - 1 <= r.x && r.x + r.width <= b.getAnchorX() + b.getWidth() + 1);
        assertTrue(top - 1 <= r.y && r.y + r.height <= top + b.getHeight() + 1);

        TextRenderer.INSTANCE.autoSize(l, FRC, (byte) 0);
        TextLayout tl = new TextLayout(l.text, l.font, FRC);
        assertEquals(tl.getAdvance() + 7, l.width, 1e-4);
        assertEquals(tl.getAscent() + tl.getDescent() + tl.getLeading() + 7, l.height, 1e-4);
        assertEquals(tl.getAdvance(), TextRenderer.INSTANCE.getTextBounds(l).getWidth(), 0.5);
    }

    @Test
    public void paintedShapeFillsThenCentresText() {
        PaintedShape s = new PaintedShape() {};
        s.rect.setRect(10, 10, 100, 60);
        s.text = "Hi";
        s.font = s.font.deriveFont(20f);
        s.setFillColor(Color.yellow);
        s.paint(graphics());
        assertEquals(0xffff00, rgb(12, 12));
        Rectangle r = ink(0, 199);
        // the bounds' width is centred from the layout origin, so the glyphs sit one bearing right
        assertEquals(60 + s.textLayout.getBounds().getX(), r.getCenterX(), 1);
        assertEquals(40, r.getCenterY(), 2);
    }
}
