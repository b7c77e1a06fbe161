package app.table;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

/**
 * The Swing components that HTML labels share: the label that label mode configures, the editor
 * pane that pane mode uses when it is given none, and the array that layoutText fills.
 */
public class ComponentFactory {
    private static final ComponentFactory INSTANCE = new ComponentFactory();

    public final JEditorPane editorPane = new JEditorPane("text/html", "");
    public final JLabel label = new JLabel();
    public final double[] coords = new double[2];

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }
}
