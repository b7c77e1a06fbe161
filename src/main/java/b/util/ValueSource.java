/*
 * Hands out a single double value each time it is asked.
 */
package b.util;

public interface ValueSource {
    double getValue();
}
