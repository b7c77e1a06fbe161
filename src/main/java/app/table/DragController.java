package app.table;

public class DragController {
    public static app.table.DragRecord getActiveRecord(app.table.DragController c) { return null; }
    public static void setActiveRecord(app.table.DragController c, app.table.DragRecord r) {}
    public static java.awt.datatransfer.DataFlavor getDataFlavor() { return null; }
}
