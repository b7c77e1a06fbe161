package app.table;

import app.geom.Segment;

/**
 * A parameter of the edge label model: the place at ratio along segment index of the edge's path,
 * on one side of it (1 right, -1 left of the segment's direction). Bounds is that segment, or null
 * for the line between the edge's end points. Angle is the label's counter-clockwise turn, 0 unless
 * the engine turns labels with their segment.
 */
public class Candidate {
    final int index;
    final int side;
    final double ratio;
    private final double angle;
    private final Segment bounds;

    Candidate(int index, int side, double ratio, double angle, Segment bounds) {
        this.index = index;
        this.side = side;
        this.ratio = ratio;
        this.angle = angle;
        this.bounds = bounds;
    }

    public double getAngle() { return angle; }
    public Segment getBounds() { return bounds; }
    public int getIndex() { return index; }
    public int getSide() { return side; }
}
