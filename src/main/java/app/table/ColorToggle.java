/*
 * Hides and shows a drag record by swapping its color. The original color is captured once at
 * construction and reused on every restore.
 */
package app.table;

import java.awt.Color;

class ColorToggle implements VisibilityToggle {

    private final Color originalColor;

    private final DragRecord record;

    private final FadeEffect outer;

    ColorToggle(FadeEffect effect, DragRecord dragRecord) {
        outer = effect;
        record = dragRecord;
        originalColor = record.getColor();
    }

    public void makeTransparent() {
        // This keeps the red, green and blue of the captured color and sets alpha to 0. Marking
        // the record dirty signals that the change must be picked up again.
        record.setColor(new Color(originalColor.getRed(), originalColor.getGreen(), originalColor.getBlue(), 0));
        record.setDirty(true);
    }

    public void restoreColor() {
        record.setColor(originalColor);
        record.setDirty(true);
    }
}
