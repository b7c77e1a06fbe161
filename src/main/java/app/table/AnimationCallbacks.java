package app.table;

public class AnimationCallbacks {
    public static void attach(app.table.LayoutSettings node, app.table.AnimationCallback cb) {}
    public static void detach(app.table.LayoutSettings node, app.table.AnimationCallback cb) {}
}
