package app.table;

public class TargetAction {
    public TargetAction(app.table.ActionContainer owner, Object target) {
    }
}
