package app.table;

/**
 * The handler that sets up a connector when a configuration is attached to it.
 */
public interface Initializer {
    void initialize(Connector connector);
}
