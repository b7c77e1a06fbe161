package app.layout;

public interface Resizable {
    void setWidth(double w);
    void setHeight(double h);
}
