/*
 * Paints labels and a shape into one white 200 by 100 image, then checks pixels, ink bounds and
 * measured sizes. A pixel counts as ink when its red, green and blue sum to less than 384, so pure
 * red, green or blue count as ink while white and yellow do not.
 */
package app;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.Test;

import app.geom.Box;
import app.graph.Node;
import app.table.BasePainter;
import app.table.Configurable;
import app.table.GenericNodeRealizer;
import app.table.Graph;
import app.table.HtmlLabelConfiguration;
import app.table.LabelModel;
import app.table.LayoutSettings;
import app.table.NodeLabel;
import app.table.PaintedShape;
import app.table.TextLine;

/**
 * Labels painted, laid out and measured as a caller outside app.table reaches them,
 * and a painted shape.
 */
public class PaintLabelTest {
    /**
     * JUnit makes a new test instance for each test method, so each test draws into its own image.
     */
    BufferedImage im = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);

    Graphics2D graphics() {
        // Every call clears the whole image to white, so ink finds only what the next paint draws.
        Graphics2D g = im.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 200, 100);
        // text is laid out with fractional metrics (LabelModel.fontContext())
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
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

    static NodeLabel nodeLabel(double nodeWidth) {
        Graph graph = new Graph();
        Node n = graph.createNode();
        graph.getSettings(n).setWidth(nodeWidth);
        return new NodeLabel(new GenericNodeRealizer(graph, n));
    }

    @Test
    public void paintFilledUsesLabelColoursAndFramesSelection() {
        LabelModel l = new LabelModel();
        l.setFillColor(Color.red);
        l.setLineColor(Color.blue);
        l.setBox(new Box(20, 60, 0, 0));
        l.setAutoSizePolicy((byte) 4);
        l.setSize(40, 20);
        // decorate wraps the HTML configuration, and the test casts the result to BasePainter to
        // call paintRotated on it.
        BasePainter p = (BasePainter) BasePainter.decorate(new HtmlLabelConfiguration());
        l.setConfigurable(p);
        Graphics2D g = graphics();
        l.setVisible(false);
        p.paintRotated(l, g);
        // The red fill and the blue line would both count as ink, so a null result means nothing
        // was painted.
        assertNull(ink(0, 199));

        l.setVisible(true);
        l.setSelected(true);
        // A stroke and colour of the caller's own let the asserts below check that painting puts
        // both back as they were.
        Stroke s = new BasicStroke(7);
        g.setStroke(s);
        g.setColor(Color.green);
        p.paintRotated(l, g);
        assertSame(s, g.getStroke());
        assertEquals(Color.green, g.getColor());
        // Reading left from the fill: red inside at column 30, the blue border at 20, then black
        // at 19 and 17 around a white column 18 outside the box.
        assertEquals(0xff0000, rgb(30, 50));
        assertEquals(0x0000ff, rgb(20, 50));
        assertEquals(0xffffff, rgb(18, 50));
        assertEquals(0, rgb(17, 50));
        assertEquals(0, rgb(19, 50));
    }

    @Test
    public void decorateMirrorsBoxesPointingDown() {
        LabelModel l = new LabelModel();
        l.setFillColor(Color.red);
        l.setBox(new Box(100, 20, 0, 0, 0, 1));
        l.setAutoSizePolicy((byte) 4);
        l.setSize(40, 20);
        // new text drops the layout; size policy 4 keeps the label's size when it is laid out again
        l.setText("ab");
        Configurable inner = new HtmlLabelConfiguration();
        l.setConfigurable(inner);
        Box in = l.getTextBounds();
        assertEquals(40, l.width, 0);
        BasePainter p = (BasePainter) BasePainter.decorate(inner);
        l.setConfigurable(p);
        Box out = l.getTextBounds();
        // The decorator mirrors the text bounds within the 40 by 20 label: an inner anchor x of 5
        // would come out as 35, and anchor y is mirrored about -10.
        assertEquals(40 - in.getAnchorX(), out.getAnchorX(), 1e-9);
        assertEquals(-20 - in.getAnchorY(), out.getAnchorY(), 1e-9);
        assertEquals(1, out.getUpY(), 0);
        assertEquals(40, l.getIconBounds().getAnchorX(), 0);
        l.setBox(new Box(100, 20, 40, 20));
        assertEquals(in.getAnchorX(), l.getTextBounds().getAnchorX(), 0);

        // a half turn: the box spans x 60..100, y 20..40
        l.setBox(new Box(100, 20, 40, 20, 0, 1));
        p.paintRotated(l, graphics());
        // Column 62 lies just inside the turned box's left edge at 60, and column 58 lies just
        // outside it.
        assertEquals(0xff0000, rgb(62, 22));
        assertEquals(0xffffff, rgb(58, 22));
    }

    @Test
    public void labelLaysItselfOutWhenPaintedAndMeasured() {
        NodeLabel l = nodeLabel(30);
        l.setText("a\n\nb");
        l.setInsets(new Insets(1, 2, 3, 4));
        l.paintContent(graphics(), 10, 10, 120, 60);
        // With several lines lineCache holds a list; with one line, as in
        // iconRightOfTextWidensLabel, it holds a single TextLine.
        List<TextLine> lines = (List<TextLine>) l.lineCache;
        assertEquals(3, lines.size());
        // The empty middle line is kept as a single space, and its ascent and descent count in the
        // height summed below.
        assertEquals(" ", lines.get(1).text);
        double w = 0, h = 0;
        for (TextLine t : lines) {
            w = Math.max(w, t.width);
            h += t.ascent + t.descent;
        }
        // Insets (top 1, left 2, bottom 3, right 4) add 2 + 4 = 6 to the widest line and 1 + 3 = 4
        // to the summed line heights.
        assertEquals(w + 6, l.width, 1e-9);
        assertEquals(h + 4, l.height, 1e-9);
        Rectangle r = ink(0, 199);
        assertTrue(new Rectangle(10, 10, 120, 60).contains(r));
        // The ink must span more than two thirds of the text height, which reaches beyond any
        // single line.
        assertTrue(r.height > 2 * h / 3);
        Box b = l.getTextBounds();
        // The text box starts at the left inset of 2 and sits the bottom inset of 3 above the
        // anchor, hence y -3.
        assertEquals(2, b.getAnchorX(), 1e-9);
        assertEquals(-3, b.getAnchorY(), 1e-9);

        // the box's anchor (0, 0) is its lower left corner
        assertTrue(l.containsPoint(1, -1));
        assertFalse(l.containsPoint(1, 1));
        Rectangle2D u = new Rectangle2D.Double(-10, 0, 5, 5);
        l.unionBounds(u);
        // u spans x -10..-5 and y 0..5, while the label spans x 0..width and y -height..0, so the
        // union runs from (-10, -height) to (width, 5).
        assertEquals(new Rectangle2D.Double(-10, -l.height, l.width + 10, l.height + 5), u);

        // the alternate flow draws no line and leaves the caller's font and stroke as they were
        Graphics2D g = graphics();
        Font font = g.getFont();
        Stroke stroke = g.getStroke();
        // The flag is static, so the finally block turns it off again for the other tests.
        LayoutSettings.alternateFlow = true;
        try {
            l.paintContent(g, 10, 10, 120, 60);
        } finally {
            LayoutSettings.alternateFlow = false;
        }
        assertSame(font, g.getFont());
        assertSame(stroke, g.getStroke());
    }

    @Test
    public void labelSizedByHandGetsItsLinesWhateverTheOrder() {
        // policy 4 keeps the size given, policy 0 sizes the label to its text
        for (byte policy : new byte[] {4, 0}) {
            NodeLabel l = nodeLabel(30);
            l.setText("hello");
            l.setAutoSizePolicy(policy);
            l.setSize(80, 30);
            l.paintContent(graphics(), 10, 10, 80, 30);
            Rectangle r = ink(0, 199);
            assertTrue(r != null && new Rectangle(10, 10, 80, 30).contains(r));
            assertTrue(l.getTextBounds().getWidth() > 0);
            assertEquals(policy == 4, l.width == 80);
        }
    }

    @Test
    public void firstRotatedPaintLandsWhereLaterOnesDo() {
        NodeLabel l = nodeLabel(30);
        HtmlLabelConfiguration conf = new HtmlLabelConfiguration();
        l.setConfigurable(conf);
        l.setText("hello");
        l.setBox(new Box(50, 80, 0, 0));
        conf.paintRotated(l, graphics());
        Rectangle first = ink(0, 199);
        conf.paintRotated(l, graphics());
        assertEquals(ink(0, 199), first);
        Box b = l.getBox();
        // The box anchor (50, 80) is its lower-left corner, so the box spans y from 80 - height to
        // 80; the extra pixel allows for rounding.
        assertTrue(new Rectangle(50, (int) (80 - b.getHeight()), (int) b.getWidth() + 1, (int) b.getHeight() + 1).contains(first));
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
        // Asking for the icon bounds measures the label, so lineCache and the size are read after
        // it.
        double x = l.getIconBounds().getAnchorX();
        TextLine t = (TextLine) l.lineCache;
        // There is a margin of 2 on each side and a gap of 4 between text and icon: width = 2 +
        // text + 4 + 16 + 2, and the icon starts at 2 + text + 4.
        assertEquals(t.width + 16 + 4 + 4, l.width, 1e-9);
        assertEquals(Math.max(16, t.ascent + t.descent) + 4, l.height, 1e-9);
        assertEquals(2 + t.width + 4, x, 1e-9);
        l.paintContent(graphics(), 0, 0, l.width, l.height);
        // Column x + 8 is the middle of the 16-pixel red icon; the columns before x must hold the
        // text's ink.
        assertEquals(0xff0000, rgb((int) x + 8, 10));
        assertTrue(ink(0, (int) x - 1) != null);
    }

    @Test
    public void wrappingMeasuresWhatItPaintsAndAutoSizes() {
        NodeLabel l = nodeLabel(112);
        l.setConfiguration("wrapping");
        l.setText("alpha beta gamma delta epsilon zeta eta theta");
        l.setFontSize(20);
        // one line, then two below a wide top inset, each time the last ends with an ellipsis
        for (int[] c : new int[][] {{2, 48}, {20, 86}}) {
            l.setInsets(new Insets(c[0], 2, 2, 2));
            l.setSize(150, c[1]);
            l.paintContent(graphics(), 0, 0, 150, c[1]);
            Rectangle r = ink(0, 199);
            // right is the last inked column. In the check below, c[0] > 2 lets the two-line case
            // pass at once, so only the single line is tested for the ellipsis dots.
            int right = r.x + r.width - 1;
            // the single line's last columns hold only the low dots of the ellipsis
            assertTrue(c[0] > 2 || ink(right - 1, right).y > r.y + r.height / 2);
            Box b = l.getTextBounds();
            // The label is painted from y 0 down to c[1]. The text box's bottom lies at c[1] +
            // anchorY, and its top lies one box height above that.
            double top = b.getAnchorY() + c[1] - b.getHeight();
            assertTrue(b.getAnchorX() - 1 <= r.x && r.x + r.width <= b.getAnchorX() + b.getWidth() + 1);
            assertTrue(top - 1 <= r.y && r.y + r.height <= top + b.getHeight() + 1);
            assertTrue(b.getHeight() < r.height + 10);
        }

        l.setInsets(null);
        // A TextLayout with the label's own font context measures the whole text as one unwrapped
        // line, which is what size policy 0 is expected to give.
        TextLayout tl = new TextLayout(l.text, l.font, LabelModel.fontContext());
        l.setAutoSizePolicy((byte) 0);
        assertEquals(tl.getAdvance(), l.getTextBounds().getWidth(), 0.5);
        assertEquals(tl.getAdvance() + 7, l.width, 1e-4);
        assertEquals(tl.getAscent() + tl.getDescent() + tl.getLeading() + 7, l.height, 1e-4);

        // wrapped to the node's width, the label shows all its text at its new size
        l.setAutoSizePolicy((byte) 1);
        l.setText("alpha beta gamma delta");
        l.getTextBounds();
        assertEquals(112, l.width, 0);
        l.paintContent(graphics(), 0, 0, l.width, l.height);
        int[] shown = im.getRGB(0, 0, 200, 100, null, 0, 200);
        l.paintContent(graphics(), 0, 0, l.width, 100);
        // Painting again into a taller 100-pixel area must give the same pixels, so no text lay
        // beyond the label's height.
        assertArrayEquals(im.getRGB(0, 0, 200, 100, null, 0, 200), shown);
    }

    @Test
    public void paintedShapeFillsThenCentresText() {
        PaintedShape s = new PaintedShape() {};
        s.rect.setRect(10, 10, 100, 60);
        s.text = "Hi";
        s.font = s.font.deriveFont(20f);
        // Yellow sums above the 384 ink threshold, so ink finds the text alone.
        s.setFillColor(Color.yellow);
        s.paint(graphics());
        assertEquals(0xffff00, rgb(12, 12));
        Rectangle r = ink(0, 199);
        // the bounds' width is centred from the layout origin, so the glyphs sit one bearing right
        assertEquals(60 + s.textLayout.getBounds().getX(), r.getCenterX(), 1);
        // The rectangle 10, 10, 100, 60 has its centre at (60, 40); the y check allows 2 pixels
        // either way.
        assertEquals(40, r.getCenterY(), 2);
    }
}
