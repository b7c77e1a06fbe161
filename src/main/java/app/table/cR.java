package app.table;

/**
 * The handler that sets up a connector when a configuration is attached to it.
 */
public interface cR {
    void initialize(Connector connector);
}
