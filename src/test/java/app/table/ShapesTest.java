/*
 * Checks small drawing pieces. It covers a shape group's paint order and bounds, the arrow shape's
 * pixels and stroke handling, and a quadratic segment's path and transformed coordinates. It also
 * covers which end an axis pair moves for a given axis, and the order in which the sweep line
 * returns entries.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.geom.Point;

public class ShapesTest {

    /**
     * Builds a stub path whose paint only appends name to painted, so paint order can be checked
     * without drawing. Its bounds come back as a fresh copy of r on each call.
     */
    private static ConnectorPath rect(List painted, String name, Rectangle r) {
        return new ConnectorPath() {
            public void paint(Graphics2D g) {
                painted.add(name);
            }

            public Rectangle getBounds() {
                return new Rectangle(r);
            }
        };
    }

    @Test
    public void groupPaintsInOrderAndUnitesBounds() {
        ShapeGroup group = new ShapeGroup();
        // A group with no members has empty bounds.
        assertTrue(group.getBounds().isEmpty());
        List painted = new ArrayList();
        Rectangle first = new Rectangle(0, 0, 10, 10);
        group.add(rect(painted, "a", first));
        group.add(rect(painted, "b", new Rectangle(20, 5, 10, 10)));
        // A null Graphics2D works here because the stubs never touch it.
        group.paint(null);
        assertEquals(List.of("a", "b"), painted);
        // The union of (0, 0, 10, 10) and (20, 5, 10, 10) spans x 0 to 30 and y 0 to 15, giving
        // (0, 0, 30, 15).
        assertEquals(new Rectangle(0, 0, 30, 15), group.getBounds());
        assertEquals(new Rectangle(0, 0, 10, 10), first);
    }

    @Test
    public void arrowDrawsWingsAndRestoresStroke() {
        BufferedImage img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // A stroke of width 7 is installed first. The assertSame after painting checks that this
        // exact stroke object is back on the graphics.
        BasicStroke stroke = new BasicStroke(7);
        g.setStroke(stroke);
        g.setColor(Color.white);
        // After translating, the arrow's origin sits at pixel (20, 15). The fresh image is black
        // and the colour white. Masking off alpha, the tip at (20, 15) and the wings back at (10,
        // 9) and (10, 21) are lit, while (25, 15) ahead of the tip stays black.
        g.translate(20, 15);
        new ArrowShape().paint(g);
        assertSame(stroke, g.getStroke());
        assertNotEquals(0, img.getRGB(20, 15) & 0xffffff);
        assertNotEquals(0, img.getRGB(10, 9) & 0xffffff);
        assertNotEquals(0, img.getRGB(10, 21) & 0xffffff);
        assertEquals(0, img.getRGB(25, 15) & 0xffffff);
    }

    @Test
    public void quadSegmentAppendsAndTransforms() {
        QuadCurveSegment seg = new QuadCurveSegment();
        // The control point is (1, 2) and the end point (3, 4).
        seg.ctrlX = 1;
        seg.ctrlY = 2;
        seg.endX = 3;
        seg.endY = 4;
        GeneralPath path = new GeneralPath();
        path.moveTo(0, 0);
        // Appending to a path that starts at the origin leaves its current point at the segment's
        // end, (3, 4).
        seg.appendTo(path);
        assertEquals(new Point(3, 4).toString(), new Point(path.getCurrentPoint().getX(), path.getCurrentPoint().getY()).toString());
        double[] c = new double[4];
        // The 2 is the number of coordinate pairs written. A translation by (10, 20) turns (1, 2)
        // and (3, 4) into (11, 22) and (13, 24).
        assertEquals(2, seg.getTransformedCoords(c, AffineTransform.getTranslateInstance(10, 20)));
        assertArrayEquals(new double[] {11, 22, 13, 24}, c, 0);
    }

    @Test
    public void axisPairMovesTheNamedAxisWhileActive() {
        AxisPair pair = new AxisPair(new Point(5, 6), 1, 2);
        assertEquals(5, pair.start.position, 0);
        // With axis 0, end.y takes the second value, 20, while start.y stays 1. With axis 1,
        // start.y takes the first value, 30, while end.y stays 20. After deactivate, updates leave
        // start.y unchanged.
        pair.update(10, 20, (byte) 0);
        assertEquals(1, pair.start.y, 0);
        assertEquals(20, pair.end.y, 0);
        pair.update(30, 40, (byte) 1);
        assertEquals(30, pair.start.y, 0);
        assertEquals(20, pair.end.y, 0);
        pair.deactivate();
        pair.update(50, 60, (byte) 1);
        assertEquals(30, pair.start.y, 0);
    }

    @Test
    public void sweepLineTakesEntriesByCoordinate() {
        SweepLine line = new SweepLine();
        // Entries are added as 3, -1, 2 and come back from next in ascending order.
        line.add(3, null);
        line.add(-1, null);
        line.add(2, null);
        assertEquals(-1, line.next().coordinate, 0);
        assertEquals(2, line.next().coordinate, 0);
        assertEquals(3, line.next().coordinate, 0);
    }
}
