package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DragGestureEvent;

/**
 * Drags a selection: the record being dragged stays active until its drag ends.
 */
public class DragController {
    private static final DataFlavor FLAVOR = new DataFlavor(DataHolder.class, "Selection");

    private DragRecord activeRecord;

    static DataFlavor getDataFlavor() {
        return FLAVOR;
    }

    static DragRecord getActiveRecord(DragController c) {
        return c.activeRecord;
    }

    static void setActiveRecord(DragController c, DragRecord r) {
        c.activeRecord = r;
    }

    /** Starts the drag of the selection, with the record as the active one until it ends. */
    public void startDrag(DragGestureEvent e, DragRecord record, DataHolder selection) {
        e.startDrag(null, new SelectionTransferable(selection), dragStarted(record));
    }

    /** Makes the record the active one and returns the listener that clears it at the drag's end. */
    DragEndListener dragStarted(DragRecord record) {
        activeRecord = record;
        return new DragEndListener(this, record);
    }
}
