/*
 * Accepts an object exactly when the given set contains it, querying the set afresh on each call.
 */
package app.table;

import b.util.ObjectFilter;

import java.util.Set;

class SetMembershipFilter implements ObjectFilter {
	private final Set set;
	private final SetFilterOwner owner;

	SetMembershipFilter(SetFilterOwner owner, Set set) {
		this.owner = owner;
		this.set = set;
	}

	public boolean contains(Object o) {
		return this.set.contains(o);
	}
}
