package app.table;

public class ActionContainer {
    public java.util.List actions;
    public static Object getTarget(app.table.ActionContainer c) { return null; }
}
