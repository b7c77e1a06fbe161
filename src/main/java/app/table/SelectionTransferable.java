/*
 * Wraps a DataHolder for drag and drop, offering it under the single flavor from
 * DragController.getDataFlavor() and rejecting every other flavor with UnsupportedFlavorException.
 */
package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class SelectionTransferable
implements Transferable {

    private final DataHolder data;

    SelectionTransferable(DataHolder data) {
        this.data = data;
    }

    public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException {
        // Compares by equality, as isDataFlavorSupported does.
        if (!DragController.getDataFlavor().equals(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The holder held by this object is returned directly, so the drop target receives that
        // same object.
        return data;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {DragController.getDataFlavor()};
    }

    public boolean isDataFlavorSupported(DataFlavor flavour) {
        return DragController.getDataFlavor().equals(flavour);
    }
}
