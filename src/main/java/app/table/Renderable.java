/*
 * Computes a label model's layout for a given font render context.
 */
package app.table;

import java.awt.font.FontRenderContext;

public interface Renderable {
    void computeLayout(LabelModel label, FontRenderContext ctx);
}
