package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

import app.geom.Point;

public class SnapGuideTest {

    /** Paints p in white on black, world (0,0) at pixel (20,20). */
    private static BufferedImage paint(ConnectorPath p) {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.translate(20, 20);
        p.paint(g);
        g.dispose();
        return img;
    }

    private static int rgb(BufferedImage img, int x, int y) {
        return img.getRGB(x + 20, y + 20) & 0xFFFFFF;
    }

    @Test
    public void guidelineBoundsAndPaint() {
        Guideline v = new Guideline((byte) 1, (byte) 0, new Point(50, 50), 0, 100, null, 1);
        Guideline h = new Guideline((byte) 0, (byte) 0, new Point(50, 50), 0, 100, null, 1);
        assertEquals(new Rectangle(45, -10, 10, 120), v.getBounds());
        assertEquals(new Rectangle(-10, 45, 120, 10), h.getBounds());
        BufferedImage iv = paint(v);
        BufferedImage ih = paint(h);
        // the line runs 10 past its ends; crosses at start, end and origin
        assertTrue(rgb(iv, 50, -8) != 0 && rgb(iv, 50, 108) != 0 && rgb(iv, 47, -3) != 0 && rgb(iv, 53, 47) != 0);
        assertTrue(rgb(ih, -8, 50) != 0 && rgb(ih, 108, 50) != 0 && rgb(ih, 97, 53) != 0);
        assertEquals(0, rgb(iv, 60, 50));
        assertEquals(0, rgb(ih, 50, 60));
    }

    @Test
    public void connectorLineViewReachesTheBoundsCenter() {
        ConnectorLineView view = new ConnectorLineView((byte) 0, (byte) 1, new Point(10, 50), null, 1);
        ConnectorPath path = view.createConnector(new Rectangle2D.Double(100, 40, 20, 20));
        assertEquals(new Rectangle(-12, 28, 144, 44), path.getBounds());
        BufferedImage img = paint(path);
        assertTrue(rgb(img, -8, 50) != 0 && rgb(img, 128, 50) != 0 && rgb(img, 113, 53) != 0);
        assertEquals(0, rgb(img, 60, 60));
    }

    @Test
    public void portBoundsViewCoversOriginBoundsAndBand() {
        PortBoundsView view = new PortBoundsView((byte) 0, (byte) 0, new Point(40, 5), 0, 160, null, 1, 0, 10);
        ConnectorPath path = view.createConnector(new Rectangle2D.Double(100, 20, 50, 10));
        // span 40..168 along x, band and bounds 0..30 across it, grown by 20
        assertEquals(new Rectangle(20, -20, 168, 70), path.getBounds());
        BufferedImage img = paint(path);
        assertTrue(rgb(img, 100, 0) != 0 && rgb(img, 100, 30) != 0 && rgb(img, 168, 1) != 0);
        assertEquals(0, rgb(img, 100, 15));
    }

    @Test
    public void gridLineRunsTenPastItsSpan() {
        BufferedImage v = paint(new GridLine((byte) 1, new Point(50, 50), 100, 200));
        BufferedImage h = paint(new GridLine((byte) 0, new Point(50, 50), 100, 200));
        assertTrue(rgb(v, 50, 91) != 0 && rgb(v, 50, 209) != 0 && rgb(h, 91, 50) != 0 && rgb(h, 209, 50) != 0);
        assertEquals(0, rgb(v, 50, 85) | rgb(v, 50, 215) | rgb(h, 85, 50) | rgb(h, 215, 50));
    }

    @Test
    public void offsetFinderMovesItsPathByTheOffsetFromTheOrigin() {
        Guideline guide = new Guideline((byte) 1, (byte) 0, new Point(50, 50), 0, 100, null, 1);
        SnapFinder finder = new OffsetSnapController(Color.RED).createFinder(50, guide, false, 1, null);
        ConnectorPath path = finder.computeSnap(new GridPainter(new Point(10, 20)), new Point(40, 25));
        assertEquals(new Rectangle(75, -5, 10, 120), path.getBounds());
        BufferedImage img = paint(path);
        assertEquals(0xFF0000, rgb(img, 80, 50));
        assertEquals(0, rgb(img, 50, 50));
    }

    static class Capture extends Guideline implements PortShape {
        Rectangle2D rect;

        Capture() {
            super((byte) 0, (byte) 0, new Point(0, 0), null, 1);
        }

        public ConnectorPath createConnector(Rectangle2D r) {
            rect = r;
            return this;
        }
    }

    @Test
    public void fixedLineFinderSpansBothMappedAnchors() {
        LineSnapController c = new LineSnapController(new LineSnapController.Anchor(30, 7, 1),
                new LineSnapController.Anchor(10, 0, 0));
        Capture line = new Capture();
        SnapFinder finder = c.createFinder(0, null, true, 1, null, line);
        assertSame(line, finder.computeSnap(new GridPainter(new Point(5, 5)), new Point(15, 8)));
        assertEquals(new Rectangle2D.Double(10, 10, 30, 0), line.rect);
    }
}
