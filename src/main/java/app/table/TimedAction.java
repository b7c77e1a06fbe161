package app.table;

import b.anim.Animation;

/**
 * Adds listeners and timing capability to Animation
 */
abstract class TimedAction implements Animation {

	AnimationListener listener;

	long duration;

	/**
	 * @param l the listener that will be notified of this animation action.
	 * @param duration Timespan for this action.
	 */
	TimedAction(AnimationListener l, long duration) {
		this.listener = l;
		this.duration = duration;
	}

	public long getTime() {
		return duration;
	}

	/**
	 * With a listener set and invokeHooksWithListener false, the listener call replaces onStart.
	 * Without a listener, onStart always runs. finish follows the same rule.
	 */
	public void begin() {
		if (listener != null) {
			listener.animationStarted();
			if (!LayoutSettings.invokeHooksWithListener) {
				return;
			}
		}
		onStart();
	}

	public void finish() {
		if (listener != null) {
			listener.animationFinished();
			if (!LayoutSettings.invokeHooksWithListener) {
				return;
			}
		}
		onFinish();
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	void onStart() {
	}

	void onFinish() {
	}
}
