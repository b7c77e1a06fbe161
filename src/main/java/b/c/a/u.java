package b.c.a;

/**
 * A handler type of a node configuration, used as its key.
 */
public interface u {
}
