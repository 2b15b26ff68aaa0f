/*
 * Kotlin Function1 that, in mode 0, looks up expectedId in a KeyedCollection and otherwise tests
 * whether a ClassId's outer class id equals expectedId.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ItemMatcher implements Function1 {

    public final int mode;
    public final ClassId expectedId;

    public ItemMatcher(ClassId expectedId, int mode) {
        this.mode = mode;
        this.expectedId = expectedId;
    }

    @Override
    public final Object invoke(Object p) {
        switch (mode) {
            case 0:
                return ((KeyedCollection) p).findEntry(expectedId);
            default:
                ClassId classId = (ClassId) p;
                // Classes in the root package yield false without consulting getOuterClassId.
                return (classId.packageName.isRoot() || !classId.getOuterClassId().equals(this.expectedId)) ? false : true;
        }
    }
}
