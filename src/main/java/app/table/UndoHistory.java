package app.table;

public class UndoHistory {
    public void redo() {}
    public static void refresh(app.table.UndoHistory h) {}
}
