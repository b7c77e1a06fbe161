package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Shared strokes.
 */
public final class StrokeStyles {
    public static final Stroke LINE = new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    private StrokeStyles() {
    }
}
