/*
 * A path calculator with no state; its constructor does nothing.
 */
package app.table;

public class DefaultPathCalculator implements PathCalculator {
    public DefaultPathCalculator() {
    }
}
