package app.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * The edit steps done so far and those undone, which redo applies again in order.
 */
public class UndoHistory {
    private final List<EditStep> steps = new ArrayList<>();
    private int done;
    private final RedoAction redoAction = new RedoAction(this);

    public Action getRedoAction() {
        return redoAction;
    }

    /** Applies the step and records it; the steps undone before are dropped. */
    public void perform(EditStep step) {
        step.apply();
        steps.subList(done, steps.size()).clear();
        steps.add(step);
        done++;
        refresh(this);
    }

    public void undo() {
        if (done > 0) {
            steps.get(--done).revert();
            refresh(this);
        }
    }

    /** Applies the next undone step again. */
    public void redo() {
        if (done < steps.size()) {
            steps.get(done++).apply();
            refresh(this);
        }
    }

    /** Enables the redo action while there is an undone step. */
    static void refresh(UndoHistory h) {
        h.redoAction.setEnabled(h.done < h.steps.size());
    }
}
