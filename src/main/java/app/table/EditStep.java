/*
 * A reversible edit: apply makes the change and revert undoes it.
 */
package app.table;

public interface EditStep {
    void apply();
    void revert();
}
