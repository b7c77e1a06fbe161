/*
 * Drives animations through Animation's begin, setProgress and finish, and checks the node or edge
 * state at each step. ItemAnimator moves a node toward a target that is read again at each step,
 * and FadeEffect fades an edge in. Callback writes each hook call into the shared log, so the
 * order of before and after calls, and the state seen in each, are checked as text.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import b.anim.Animation;
import b.util.PointProvider;

public class AnimationTest {
    /**
     * A new test instance per method means the log starts empty in each test.
     */
    final List<String> log = new ArrayList<>();

    class Callback implements AnimationCallback {
        final String name;

        Callback(String name) {
            this.name = name;
        }

        /**
         * Logs whether this callback is still attached to the node at the moment the hook runs.
         */
        public void beforeAnimation(LayoutSettings node) {
            log.add(name + " before " + AnimationCallbacks.isAttached(node, this));
        }

        public void afterAnimation(LayoutSettings node) {
            log.add(name + " after " + AnimationCallbacks.isAttached(node, this));
        }

        /**
         * Edge hooks log the colour's alpha and the visibility as they are at that moment.
         */
        public void beforeAnimation(DragRecord edge) {
            log.add("before " + edge.getColor().getAlpha() + edge.isVisible());
        }

        public void afterAnimation(DragRecord edge) {
            log.add("after " + edge.getColor().getAlpha() + edge.isVisible());
        }
    }

    @Test
    public void animatorMovesNodeTowardMovingTarget() {
        LayoutSettings node = new LayoutSettings(10, 0, 30, 30);
        double[] target = {30, 0};
        PointProvider p = new PointProvider() {
            public double getX() {
                return target[0];
            }

            public double getY() {
                return target[1];
            }
        };
        ItemAnimator animator = new ItemAnimator();
        animator.callback = new Callback("item");
        Callback own = new Callback("own");
        Animation a = animator.moveNode(node, new PointScaler().scale(p), 100, own);
        a.begin();
        assertTrue(AnimationCallbacks.isAttached(node, own));
        // The target is read at each step: at 0.25 from 10 toward 30 gives 15; after it moves to
        // 50, 0.5 gives 10 + 0.5 × 40 = 30.
        a.setProgress(0.25);
        assertEquals(15, node.getX(), 0);
        target[0] = 50;
        a.setProgress(0.5);
        assertEquals(30, node.getX(), 0);
        a.setProgress(1);
        a.finish();
        // the animator's listener replaces onFinish, which would put the node back at 10
        assertEquals(50, node.getX(), 0);
        // The animator's callback wraps the given one, so the before hooks run outside-in and the
        // after hooks inside-out. own is attached between begin and finish but not during any
        // hook.
        assertEquals(Arrays.asList("item before false", "own before false", "own after false", "item after false"), log);
    }

    @Test
    public void fadeShowsHiddenEdgeAndRestoresIt() {
        DragRecord edge = new DragRecord();
        edge.setColor(new Color(10, 20, 30));
        edge.setVisible(false);
        Animation a = new FadeEffect().fade(edge, 100, new Callback("edge"));
        a.begin();
        // begin makes the hidden edge visible at alpha 0; halfway, alpha is 255 × 0.5 = 127.5,
        // truncated to 127.
        assertEquals(new Color(10, 20, 30, 0), edge.getColor());
        assertTrue(edge.isVisible());
        a.setProgress(0.5);
        assertEquals(new Color(10, 20, 30, 127), edge.getColor());
        a.finish();
        assertEquals(new Color(10, 20, 30), edge.getColor());
        assertFalse(edge.isVisible());
        // The after hook still sees alpha 127 and visible, so the original colour and hidden state
        // are put back after that hook runs.
        assertEquals(Arrays.asList("before 255false", "after 127true"), log);
    }
}
