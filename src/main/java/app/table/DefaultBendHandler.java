/*
 * A bend handler with no state; its constructor does nothing.
 */
package app.table;

public class DefaultBendHandler implements BendHandler {
    public DefaultBendHandler() {
    }
}
