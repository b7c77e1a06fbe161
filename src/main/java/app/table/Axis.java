package app.table;

public class Axis {
    public Axis(app.table.AxisPair pair, double position, double y) {
    }
    public void moveTo(double y) {}
}
