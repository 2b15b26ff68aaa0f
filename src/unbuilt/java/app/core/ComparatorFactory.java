/*
 * Static helpers for building a Requirement from a non-empty list of functions and for comparing
 * values that may be null.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public class ComparatorFactory {
    public static Requirement createRequirement(Function1... desc) {
        // An empty argument list is rejected through failRequirement; null is returned only if
        // that call returns normally.
        if (desc.length > 0) {
            return new Requirement(0, desc);
        } else {
            Preconditions2.failRequirement("Failed requirement.");
            return null;
        }
    }

    /**
     * Null sorts first: compareNullable(null, "a") gives -1, ("a", null) gives 1, and the identity
     * check gives 0 when both are null.
     */
    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }
}
