package app.table;

/**
 * Told before and after a node or an edge record is animated.
 */
public interface AnimationCallback {
    void beforeAnimation(LayoutSettings node);

    void afterAnimation(LayoutSettings node);

    void beforeAnimation(DragRecord edge);

    void afterAnimation(DragRecord edge);
}
