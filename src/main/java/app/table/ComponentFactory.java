package app.table;

public class ComponentFactory {
    public static app.table.ComponentFactory getInstance() { return null; }
    public javax.swing.JEditorPane editorPane;
    public javax.swing.JLabel label;
    public double[] renderContext;
}
