package app.layout;

/**
 * Tells which elements a layout takes.
 */
public interface Filter {
    boolean accept(Object element);
}
