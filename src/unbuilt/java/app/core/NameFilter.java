/*
 * Returns the descriptor found by matching from a node whose name is in the special-names set, or
 * null when the name is not in that set.
 */
package app.core;

public abstract class NameFilter extends SpecialNamesBase {
    public static final int DEFAULT_FLAGS = 0;

    public static final DescriptorNode findAllowed(DescriptorNode toCheck) {
        IdentifierName clazzName = ((Named) toCheck).getName();
        if (SpecialNamesBase.SPECIAL_NAMES.contains(clazzName)) {
            return (DescriptorNode) DescriptorSearch.findMatching(toCheck, DescriptorPredicates.MATCHER);
        } else {
            return null;
        }
    }
}
