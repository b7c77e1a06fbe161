package app.table;

/**
 * The handler that sets up a node realizer when a configuration is applied to it.
 */
public interface RealizerConfigurator {
    void configure(GenericNodeRealizer realizer);
}
