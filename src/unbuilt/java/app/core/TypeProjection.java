/*
 * Base for a type argument that is either a star or a type with a variance; equals, hashCode and
 * toString are fixed here and built from the abstract accessors.
 */
package app.core;

public abstract class TypeProjection {
    public abstract KotlinType2 getType();

    public abstract TypeVariance2 getVariance();

    public abstract boolean isStar();

    public abstract TypeProjection refine(KotlinTypeRefiner kotlinTypeRefiner);

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TypeProjection) {
                TypeProjection typeProjection = (TypeProjection) obj;
                if (isStar() == typeProjection.isStar() && getVariance() == typeProjection.getVariance() && getType().equals(typeProjection.getType())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = getVariance().hashCode();
        // For special types the type's own hash is skipped and 19 is added instead, so such
        // projections differ in hash only by variance.
        if (TypeChecks.isSpecial(getType())) {
            return (hashCode * 31) + 19;
        }
        return (hashCode * 31) + (isStar() ? 17 : getType().hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        if (isStar()) {
            return "*";
        }
        // Invariant projections print only the type; others put the variance and a space in front
        // of it.
        if (getVariance() == TypeVariance2.INVARIANT) {
            return getType().toString();
        }
        return getVariance() + " " + getType();
    }
}
