package app.table;

import java.util.HashMap;
import java.util.Map;

import b.anim.Animation;
import b.util.ProgressTarget;
import b.util.ValueSource;

/**
 * Fades edge records: a toggle per record that hides it by its alpha, and animations that fade a
 * record's alpha with the progress.
 */
public class FadeEffect implements ValueSource, ProgressTarget {
    private final Map<DragRecord, VisibilityToggle> toggles = new HashMap<>();
    private double value;

    /** The record's toggle, made on first use, so it keeps the colour the record had then. */
    public VisibilityToggle getToggle(DragRecord record) {
        return toggles.computeIfAbsent(record, r -> new ColorToggle(this, r));
    }

    /**
     * An animation that fades the record from alpha 0 up to full, then gives it back the colour
     * and visibility it had at the start.
     */
    public Animation fade(DragRecord record, long duration, AnimationCallback callback) {
        return new EdgeColorFade(record, this, this, null, duration, callback);
    }

    /** The alpha follows the progress. */
    public void update(double progress) {
        value = progress;
    }

    public double getValue() {
        return value;
    }
}
