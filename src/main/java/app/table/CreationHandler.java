package app.table;

/**
 * A handler type of a configuration, used as its key.
 */
public interface CreationHandler {
}
