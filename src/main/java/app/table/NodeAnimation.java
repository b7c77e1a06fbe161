/*
 * Base for node animations: it records the node's position as origin at construction and again
 * after super.begin, and leaves per-step movement toward the target to subclasses. With a
 * callback, begin notifies it and attaches it to the node; finish detaches it before notifying it
 * again. onFinish puts the node back at the recorded origin.
 */
package app.table;

import b.util.PointProvider;

abstract class NodeAnimation extends TimedAction {
	final LayoutSettings node;
	final PointProvider target;
	double originX;
	double originY;
	private final AnimationCallback callback;

	NodeAnimation(LayoutSettings node, PointProvider target, AnimationListener listener, long duration, AnimationCallback cb) {
		super(listener, duration);
		this.node = node;
		this.target = target;
		this.callback = cb;
		this.originX = node.getX();
		this.originY = node.getY();
	}

	public void begin() {
		super.begin();
		this.originX = this.node.getX();
		this.originY = this.node.getY();
		if (this.callback != null) {
			this.callback.beforeAnimation(this.node);
			AnimationCallbacks.attach(this.node, this.callback);
		}
	}

	public void finish() {
		if (this.callback != null) {
			AnimationCallbacks.detach(this.node, this.callback);
			this.callback.afterAnimation(this.node);
		}
		super.finish();
	}

	void onFinish() {
		this.node.setLocation(this.originX, this.originY);
	}
}
