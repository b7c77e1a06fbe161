/*
 * Callback that paints one road segment's path shape for a node view.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Paints paths.
 */
public interface PathPainter {

    public void paintPath(RoadSegment road, NodeView nodeView, GeneralPath segment, Graphics2D graphics);

}
