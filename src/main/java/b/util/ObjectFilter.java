package b.util;

/**
 * Tells which objects pass.
 */
public interface ObjectFilter {
    boolean contains(Object o);
}
