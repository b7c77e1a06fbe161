package app.table;

public class SnapFinder {
    public SnapFinder(double snapValue, app.table.ConnectorPath path, boolean horizontal, double weight, Object source) {
    }
}
