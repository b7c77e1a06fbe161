package app.table;

public class AnimationCallback {
    public void beforeAnimation(app.table.LayoutSettings node) {}
    public void afterAnimation(app.table.LayoutSettings node) {}
    public void beforeAnimation(app.table.DragRecord edge) {}
    public void afterAnimation(app.table.DragRecord edge) {}
}
