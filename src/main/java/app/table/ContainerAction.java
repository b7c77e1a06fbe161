package app.table;

public class ContainerAction {
    public ContainerAction(app.table.ActionContainer owner) {
    }
}
