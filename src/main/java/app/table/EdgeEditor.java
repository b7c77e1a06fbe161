package app.table;

/**
 * Edits the edge records of a graph through record actions.
 */
public class EdgeEditor {
    private final Graph graph;

    public EdgeEditor(Graph graph) {
        this.graph = graph;
    }

    static Graph getGraph(EdgeEditor e) {
        return e.graph;
    }

    /** The action that gives the record the state, then hides it. */
    public RecordAction deactivate(DragRecord record, Object state) {
        return withState(new DeactivateAction(this, record), state);
    }

    /** The action that gives the record the state, then updates its edge in the graph. */
    public RecordAction replace(DragRecord record, Object state) {
        return withState(new ReplaceAction(this, record), state);
    }

    /**
     * Copies the source record's line type, colour, arrows and smoothing onto the target as a step
     * of the history; undoing it gives the target back its own line appearance.
     */
    public void copySettings(UndoHistory history, DragRecord target, DragRecord source) {
        history.perform(new SettingsApplier(target, source));
    }

    private static RecordAction withState(RecordAction action, Object state) {
        action.state = state;
        return action;
    }
}
