package app.table;

import java.awt.geom.Rectangle2D;

/**
 * A guide that builds the connector path for a rectangle.
 */
public interface PortShape {
    ConnectorPath createConnector(Rectangle2D rect);
}
