/*
 * Immutable pair of a nullability qualifier and a flag marking it as warning-only. It has
 * data-class equality, hashing, text output and a copy helper that takes defaults.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NullabilityQualifier {
    public final Qualifier qualifier;
    public final boolean isForWarningOnly;

    /**
     * The one-argument form sets isForWarningOnly to false.
     */
    public NullabilityQualifier(Qualifier qualifier2) {
        this.qualifier = qualifier2;
        this.isForWarningOnly = false;
    }

    /**
     * Copy with Kotlin-style defaults. Mask bit 1 keeps the existing qualifier and bit 2 keeps the
     * existing flag. For example, mask 3 copies both, and mask 1 keeps the qualifier but takes z.
     * Whether the qualifier was passed in or kept, it is checked for null before the new object is
     * built.
     */
    public static NullabilityQualifier copy$default(NullabilityQualifier nullabilityQualifier, Qualifier qualifier2, boolean z, int i) {
        if ((i & 1) != 0) {
            qualifier2 = nullabilityQualifier.qualifier;
        }
        if ((i & 2) != 0) {
            z = nullabilityQualifier.isForWarningOnly;
        }
        Intrinsics.checkNotNullParameter(qualifier2, "qualifier");
        return new NullabilityQualifier(qualifier2, z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullabilityQualifier)) {
            return false;
        }
        NullabilityQualifier nullabilityQualifier = (NullabilityQualifier) obj;
        // Qualifiers are compared by identity, and flags by value.
        return this.qualifier == nullabilityQualifier.qualifier && this.isForWarningOnly == nullabilityQualifier.isForWarningOnly;
    }

    public final int hashCode() {
        // The hash is the flag's hash plus 31 times the qualifier's hash, so equal objects always
        // hash alike.
        return Boolean.hashCode(this.isForWarningOnly) + (this.qualifier.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NullabilityQualifierWithMigrationStatus(qualifier=");
        sb.append(this.qualifier);
        sb.append(", isForWarningOnly=");
        return HashUtil.appendBoolean(sb, this.isForWarningOnly, ')');
    }

    public NullabilityQualifier(Qualifier qualifier2, boolean z) {
        this.qualifier = qualifier2;
        this.isForWarningOnly = z;
    }
}
