package app.table;

public class ForwardIterator implements java.util.Iterator {
    public ForwardIterator(java.util.ArrayList list) {
    }
    public boolean hasNext() { return false; }
    public Object next() { return null; }
}
