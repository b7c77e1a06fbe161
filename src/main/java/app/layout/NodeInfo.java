package app.layout;

/**
 * The layout face of a node: its upper left corner and its size.
 */
public interface NodeInfo {
    double getX();

    double getY();

    double getWidth();

    double getHeight();

    void setLocation(double x, double y);

    void setWidth(double w);

    void setHeight(double h);
}
