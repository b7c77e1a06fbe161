package app.table;

/**
 * The action of a container itself.
 */
public class ContainerAction {
    final ActionContainer owner;

    public ContainerAction(ActionContainer owner) {
        this.owner = owner;
    }
}
