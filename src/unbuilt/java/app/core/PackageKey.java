/*
 * Value key made of a package name and a trusted flag. The other terms in equals and hashCode are
 * constants, so two keys match exactly when both name and flag match.
 */
package app.core;

import java.util.Arrays;

public final class PackageKey {
    public final String packageName2;
    public final boolean trusted;

    public PackageKey(String str, boolean z) {
        // The name is passed to requireNonEmpty before it is stored.
        ObjectsUtil.requireNonEmpty(str);
        this.packageName2 = str;
        ObjectsUtil.requireNonEmpty("com.google.android.gms");
        this.trusted = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PackageKey) {
            PackageKey packageKey = (PackageKey) obj;
            return EqualityUtils.equal(this.packageName2, packageKey.packageName2) && EqualityUtils.equal("com.google.android.gms", "com.google.android.gms") && EqualityUtils.equal(null, null) && this.trusted == packageKey.trusted;
        }
        return false;
    }

    public final int hashCode() {
        // The constant entries add the same amount to every key's hash, which keeps hashCode
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.packageName2, "com.google.android.gms", null, 4225, Boolean.valueOf(this.trusted)});
    }

    public final String toString() {
        String str = this.packageName2;
        // Reached only when the field is null; throw null raises NullPointerException instead of
        // returning.
        if (str == null) {
            ObjectsUtil.requireNonNull(null);
            throw null;
        }
        return str;
    }
}
