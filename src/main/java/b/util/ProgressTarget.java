/*
 * Takes progress reports as a double through a single update call.
 */
package b.util;

public interface ProgressTarget {
    void update(double progress);
}
