package app.table;

public class ReverseIterator implements java.util.Iterator {
    public ReverseIterator(java.util.ArrayList list) {
    }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
