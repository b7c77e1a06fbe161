package app.table;

import b.anim.Animation;
import b.util.PointProvider;

/**
 * Creates and plays the animations that move nodes. Its callback hears when each node starts and
 * stops moving.
 */
public class ItemAnimator {
    private static final long FRAME = 25;

    public AnimationCallback callback;

    /**
     * An animation that moves the node toward the target. The node's own callback, if not null, is
     * attached to the node while it moves.
     */
    public Animation moveNode(LayoutSettings node, PointProvider target, long duration, AnimationCallback nodeCallback) {
        return new NodeMoveAnimation(node, target, new ItemActionAdapter(this, node), duration, nodeCallback);
    }

    /**
     * Plays the animation on the calling thread: begin, a step each frame over its time, the last
     * step at progress 1, finish.
     */
    public static void play(Animation animation) throws InterruptedException {
        animation.begin();
        long time = animation.getTime();
        for (long t = FRAME; t < time; t += FRAME) {
            Thread.sleep(FRAME);
            animation.setProgress((double) t / time);
        }
        animation.setProgress(1.0);
        animation.finish();
    }
}
