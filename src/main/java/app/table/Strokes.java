package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

public class Strokes {
    /**
     * The one pixel line drawn under underlined label text.
     */
    public static final Stroke underline = new BasicStroke(1);
}
