package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes shared by the guide shapes.
 */
public class StrokeStyles {
    /** A thin line with round ends and joins. */
    public static final Stroke LINE = new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
}
