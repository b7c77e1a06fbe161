package app.table;

import java.util.Set;

import b.util.ObjectFilter;

/**
 * Owns a set and the filter that accepts its members.
 */
public class SetFilterOwner {
    private final ObjectFilter filter;

    public SetFilterOwner(Set set) {
        filter = new SetMembershipFilter(this, set);
    }

    public ObjectFilter getFilter() {
        return filter;
    }
}
