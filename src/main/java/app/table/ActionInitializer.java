/*
 * Lazily fills the owner's action list with a container action and then a target action for its
 * target; initialize returns true each time.
 */
package app.table;

final class ActionInitializer implements LazyInitializer {
	private final ActionContainer owner;

	ActionInitializer(ActionContainer owner) {
		this.owner = owner;
	}

	public boolean initialize() {
		owner.actions.add(new ContainerAction(owner));
		owner.actions.add(new TargetAction(owner, ActionContainer.getTarget(owner)));
		return true;
	}
}
