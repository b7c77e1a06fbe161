package app.table;

import java.util.HashMap;

/**
 * Maps the elements of one graph to those of another.
 */
class ElementMap extends HashMap {
}
