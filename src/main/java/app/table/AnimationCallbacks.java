package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The callbacks attached to each node while it moves.
 */
public class AnimationCallbacks {
    private static final Map<LayoutSettings, List<AnimationCallback>> attached = new HashMap<>();

    public static synchronized void attach(LayoutSettings node, AnimationCallback cb) {
        attached.computeIfAbsent(node, n -> new ArrayList<>()).add(cb);
    }

    public static synchronized void detach(LayoutSettings node, AnimationCallback cb) {
        List<AnimationCallback> list = attached.get(node);
        if (list != null && list.remove(cb) && list.isEmpty()) {
            attached.remove(node);
        }
    }

    /** Whether the callback is attached to the node, that is, the node is moving under it. */
    public static synchronized boolean isAttached(LayoutSettings node, AnimationCallback cb) {
        List<AnimationCallback> list = attached.get(node);
        return list != null && list.contains(cb);
    }
}
