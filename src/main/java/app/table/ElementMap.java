package app.table;

public class ElementMap {
    public ElementMap() {
    }
    public Object get(Object key) { return null; }
    public void put(Object key, Object value) {}
    public void clear() {}
}
