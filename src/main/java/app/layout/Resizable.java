package app.layout;

/**
 * Something whose width and height can be set.
 */
public interface Resizable {
    void setWidth(double w);

    void setHeight(double h);
}
