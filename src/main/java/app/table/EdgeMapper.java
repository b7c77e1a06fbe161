package app.table;

/**
 * Maps the edges that a router works on.
 */
public interface EdgeMapper {
}
