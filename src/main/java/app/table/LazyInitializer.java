package app.table;

/**
 * Builds something on first use; returns whether it succeeded.
 */
public interface LazyInitializer {
    boolean initialize();
}
