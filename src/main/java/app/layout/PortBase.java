package app.layout;

public class PortBase {
    public double value;
    public PortBase(double position, boolean opening) {
    }
}
