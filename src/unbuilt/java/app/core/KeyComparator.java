/*
 * Compares KotlinType2 keys by unwrapping both and asking the type checker for equality or, in
 * areKeysCompatible, for a subtype relation.
 */
package app.core;

public final class KeyComparator implements KeyEquivalence {

    public final TypePreparer options = TypePreparer.INSTANCE;
    public final TypeCache typeCache;

    public KeyComparator() {
        TypeUtils typeUtils = TypeCache.DEFAULT;
        this.typeCache = new TypeCache(typeUtils);
    }

    public final boolean areKeysEqual(KotlinType2 a, KotlinType2 b) {
        // Each call builds a fresh checker state; equality passes false where compatibility passes
        // true.
        QueueBase qb = TypeCheckerStates.create(false, null, options, 6);
        TypeKey oldT = a.unwrap();
        TypeKey oldS = b.unwrap();
        return TypeCheckerRules.equalTypes(qb, oldT, oldS);
    }

    public final boolean areKeysCompatible(KotlinType2 a, KotlinType2 b) {
        QueueBase qb = TypeCheckerStates.create(true, null, options, 6);
        TypeKey newT = a.unwrap();
        TypeKey newS = b.unwrap();
        // Identical unwrapped references return true before the subtype check runs.
        return newT == newS ? true : TypeCheckerRules.isSubtype(qb, newT, newS);
    }
}
