package app.table;

public class RecordAction {
    public Object state;
    public RecordAction(app.table.EdgeEditor editor, app.table.DragRecord record) {
    }
}
