package app.table;

import java.awt.Container;
import java.awt.geom.Line2D;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;

/**
 * The scratch objects LabelRenderer reuses while laying out and painting, one set per thread.
 */
public class RenderScratch {
    private static final ThreadLocal<RenderScratch> SCRATCH = ThreadLocal.withInitial(RenderScratch::new);

    public final double[] coords = new double[2];
    public final Container rendererPane = new CellRendererPane();
    public final Line2D.Double line = new Line2D.Double();
    public final JLabel htmlLabel = new JLabel();

    public static RenderScratch get() {
        return SCRATCH.get();
    }
}
