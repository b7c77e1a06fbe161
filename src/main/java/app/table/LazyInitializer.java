package app.table;

public interface LazyInitializer {
    boolean initialize();
}
