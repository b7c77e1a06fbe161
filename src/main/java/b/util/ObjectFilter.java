package b.util;

public interface ObjectFilter {
    boolean contains(Object o);
}
