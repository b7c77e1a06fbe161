package app.layout;

public interface Filter {
    boolean accept(Object element);
}
