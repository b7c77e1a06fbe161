/*
 * Paints guidelines, snap paths and grid lines onto a black 300 by 300 image shifted by 20 pixels,
 * then checks their bounds and which pixels were painted. A guideline's bounds reach 10 past its
 * ends and 5 to each side across it, and grid lines likewise run 10 past their span.
 */
package app;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

import app.geom.Point;
import app.table.ConnectorPath;
import app.table.GridPainter;
import app.table.Guideline;
import app.table.LineSnapController;
import app.table.LineSnapController.Anchor;
import app.table.OffsetSnapController;
import app.table.SnapFinder;

public class SnapGuideTest {

    /** Paints p in white on black, world (0,0) at pixel (20,20). */
    private static BufferedImage paint(ConnectorPath p) {
        // A new TYPE_INT_RGB image starts all black, so any non-zero pixel was painted; the
        // translate lets coordinates down to -20 show.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.translate(20, 20);
        p.paint(g);
        g.dispose();
        return img;
    }

    private static int rgb(BufferedImage img, int x, int y) {
        // Applies the same 20-pixel shift and drops the alpha byte.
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
        // Ten pixels beside the line, outside the 5-pixel half width, nothing is painted.
        assertEquals(0, rgb(iv, 60, 50));
        assertEquals(0, rgb(ih, 50, 60));
    }

    /** The path that a fixed snap line gives for the anchors; point and origin cancel out. */
    private static ConnectorPath fixedSnap(Anchor first, Anchor second, byte orientation, double band) {
        GridPainter painter = new GridPainter(new Point(5, 5));
        return new LineSnapController(first, second).createFinder(0, null, true, 1, null, orientation, (byte) 0,
                new Point(40, 5), 0, 160, band, band + 10).computeSnap(painter, new Point(5, 5));
    }

    @Test
    public void fixedSnapLineReachesTheMappedCenter() {
        SnapFinder finder = new LineSnapController(new Anchor(100, 50, 0), new Anchor(120, 0, 0))
                .createFinder(0, null, true, 1, null, (byte) 0, (byte) 1, new Point(10, 50));
        ConnectorPath path = finder.computeSnap(new GridPainter(new Point(0, 0)), new Point(7, 3));
        // The bounds centre on y 50, reaching 22 above and below, and run from x -12 to 132.
        assertEquals(new Rectangle(-12, 28, 144, 44), path.getBounds());
        BufferedImage img = paint(path);
        assertTrue(rgb(img, -8, 50) != 0 && rgb(img, 128, 50) != 0 && rgb(img, 113, 53) != 0);
        assertEquals(0, rgb(img, 60, 60));
    }

    @Test
    public void fixedSnapBandCoversOriginSpanAndBand() {
        ConnectorPath path = fixedSnap(new Anchor(100, 20, 0), new Anchor(150, 0, 0), (byte) 0, 0);
        // span 40..168 along x, band and line 0..20 across it, grown by 20
        assertEquals(new Rectangle(20, -20, 168, 60), path.getBounds());
        BufferedImage img = paint(path);
        assertTrue(rgb(img, 100, 0) != 0 && rgb(img, 100, 20) != 0 && rgb(img, 168, 1) != 0);
        // Both band edges, y 0 and 20, are painted, but y 15 between them is not.
        assertEquals(0, rgb(img, 100, 15));
        // anchors mapping to 40 and 10, either way round: x 10, width 30 (grown by 20)
        for (Anchor[] a : new Anchor[][] {{new Anchor(40, 0, 1), new Anchor(10, 0, 0)},
                {new Anchor(10, 0, 0), new Anchor(40, 0, 1)}}) {
            Rectangle r = fixedSnap(a[0], a[1], (byte) 1, 20).getBounds();
            // x 10 less 20 gives -10, and width 30 plus 20 on each side gives 70, whichever anchor
            // comes first.
            assertEquals(-10, r.x);
            assertEquals(70, r.width);
        }
    }

    @Test
    public void gridLineRunsTenPastItsSpan() {
        GridPainter grid = new GridPainter(new Point(0, 0));
        BufferedImage v = paint(grid.createGridLine((byte) 1, new Point(50, 50), 100, 200));
        BufferedImage h = paint(grid.createGridLine((byte) 0, new Point(50, 50), 100, 200));
        assertTrue(rgb(v, 50, 91) != 0 && rgb(v, 50, 209) != 0 && rgb(h, 91, 50) != 0 && rgb(h, 209, 50) != 0);
        // y 85 and 215 lie 15 past the span, and both stay black.
        assertEquals(0, rgb(v, 50, 85) | rgb(v, 50, 215) | rgb(h, 85, 50) | rgb(h, 215, 50));
    }

    @Test
    public void offsetFinderMovesItsPathByTheOffsetFromTheOrigin() {
        Guideline guide = new Guideline((byte) 1, (byte) 0, new Point(50, 50), 0, 100, null, 1);
        SnapFinder finder = new OffsetSnapController(Color.RED).createFinder(50, guide, false, 1, null);
        ConnectorPath path = finder.computeSnap(new GridPainter(new Point(10, 20)), new Point(40, 25));
        // The point (40, 25) is offset (30, 5) from the origin (10, 20); the guide's bounds (45,
        // -10, 10, 120) moved by that offset give (75, -5, 10, 120).
        assertEquals(new Rectangle(75, -5, 10, 120), path.getBounds());
        BufferedImage img = paint(path);
        // The moved line lies at x 80 in the controller's red, and the guide's own x 50 stays
        // unpainted.
        assertEquals(0xFF0000, rgb(img, 80, 50));
        assertEquals(0, rgb(img, 50, 50));
    }
}
