package app.layout;

public class LinePath implements java.util.Comparator {
    public LinePath(app.layout.ColumnLayout owner) {
    }
    public int compare(Object a, Object b) { return 0; }
}
