package app.table;

public class ItemAnimator {
    public app.table.AnimationCallback callback;
}
