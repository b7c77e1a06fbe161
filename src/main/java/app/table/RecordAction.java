package app.table;

/**
 * An edge editor's action on one record, carrying the state that it gives the record.
 */
public abstract class RecordAction {
    Object state;

    RecordAction(EdgeEditor editor, DragRecord record) {
    }

    public abstract void perform();
}
