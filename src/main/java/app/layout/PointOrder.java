package app.layout;

public class PointOrder implements java.util.Comparator {
    public PointOrder(Object arg) {
    }
    public int compare(Object a, Object b) { return 0; }
}
