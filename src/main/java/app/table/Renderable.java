package app.table;

public interface Renderable {
    void computeLayout(app.table.LabelModel label, java.awt.font.FontRenderContext ctx);
}
