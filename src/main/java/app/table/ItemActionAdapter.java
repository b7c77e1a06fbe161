/*
 * Relays animation start and finish events for one layout item to the owning animator's callback,
 * reading it on each event and skipping null.
 */
package app.table;

class ItemActionAdapter implements AnimationListener {

	private final LayoutSettings item;
	private final ItemAnimator owner;

	ItemActionAdapter(ItemAnimator owner, LayoutSettings item) {
		this.owner = owner;
		this.item = item;
	}

	public void animationStarted() {
		if (owner.callback != null) {
			owner.callback.beforeAnimation(item);
		}
	}

	public void animationFinished() {
		if (owner.callback != null) {
			owner.callback.afterAnimation(item);
		}
	}

}
