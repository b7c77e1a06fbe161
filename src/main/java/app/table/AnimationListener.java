/*
 * Receives one call when an animation starts and one when it finishes.
 */
package app.table;

public interface AnimationListener {
    void animationStarted();
    void animationFinished();
}
