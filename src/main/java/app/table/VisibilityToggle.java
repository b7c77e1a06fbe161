/*
 * Declares a pair of calls that make something transparent and bring back its colour.
 */
package app.table;

public interface VisibilityToggle {
    void makeTransparent();
    void restoreColor();
}
