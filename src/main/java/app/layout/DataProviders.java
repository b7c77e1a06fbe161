package app.layout;

import java.util.Collection;

/**
 * Filters that tell a layout run which elements take part.
 */
public class DataProviders {

    /**
     * Accepts the members of the collection.
     */
    public static Filter forIncluded(Collection c) {
        return new Membership(c, true);
    }

    /**
     * Accepts everything but the members of the collection.
     */
    public static Filter forExcluded(Collection c) {
        return new Membership(c, false);
    }

    private static class Membership implements Filter {
        private final Collection elements;
        private final boolean member;

        Membership(Collection elements, boolean member) {
            this.elements = elements;
            this.member = member;
        }

        public boolean accept(Object element) {
            return elements.contains(element) == member;
        }
    }
}
