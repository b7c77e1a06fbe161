package app.table;

import b.util.PointProvider;

/**
 * Animates the transition of a node between its original position and a given
 * target.
 */
final class NodeMoveAnimation extends NodeAnimation {

	public NodeMoveAnimation(LayoutSettings node, PointProvider target, AnimationListener listener, long duration, AnimationCallback callback) {
		super(node, target, listener, duration, callback);
	}

	/**
	 * Linear blend from origin to target. With origin x = 10, target x = 30 and progress 0.25,
	 * this gives 15.
	 */
	public void setProgress(double progress) {
		double antiprogress = 1.0 - progress;
		// The target is read at every step, so a moving target is followed.
		node.setLocation((antiprogress * originX) + (progress * target.getX()),
				(antiprogress * originY) + (progress * target.getY()));
	}
}
