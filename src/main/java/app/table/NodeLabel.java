/*
 * Ties a label to a node realizer and serves that realizer's settings as the label's flags.
 */
package app.table;

/**
 * A label of a node realizer.
 */
public class NodeLabel extends HtmlLabelModel {
    private final GenericNodeRealizer realizer;

    public NodeLabel(GenericNodeRealizer realizer) {
        this.realizer = realizer;
        // getFlags later returns exactly this object.
        settings = realizer.getSettings();
    }

    public GenericNodeRealizer getNodeRealizer() {
        return realizer;
    }

    public Flags getFlags() {
        return settings;
    }
}
