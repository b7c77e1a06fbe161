/*
 * Clears the controller's active drag record when a drag session ends, but only if the record
 * still active is the one this listener was created for.
 */
package app.table;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndListener
extends DragSourceAdapter {
    
    private final DragRecord record;
    private final DragController controller;

    DragEndListener(DragController controller, DragRecord record) {
        this.controller = controller;
        this.record = record;
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dragEvent) {
        DragRecord currentRecord = DragController.getActiveRecord(controller);
        // The identity check keeps the end of an older drag from clearing the record of a newer
        // one.
        if (currentRecord == record) {
            DragController.setActiveRecord(controller, null);
        }
    }
}
