package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the actions for a target; they are built the first time they are asked for.
 */
public class ActionContainer {
    public final List actions = new ArrayList();
    private final Object target;
    private LazyInitializer initializer;

    public ActionContainer(Object target) {
        this.target = target;
        this.initializer = new ActionInitializer(this);
    }

    public List getActions() {
        if (initializer != null && initializer.initialize()) {
            initializer = null;
        }
        return actions;
    }

    static Object getTarget(ActionContainer c) {
        return c.target;
    }
}
