package app.table;

/**
 * The action of a container on its target.
 */
public class TargetAction {
    final ActionContainer owner;
    final Object target;

    public TargetAction(ActionContainer owner, Object target) {
        this.owner = owner;
        this.target = target;
    }
}
