/*
 * A star projection with out variance whose type is the supertype read from the SubjectState at
 * construction; refine returns the same object whatever refiner it gets.
 */
package app.core;

public final class CapturedTypeProjection extends TypeProjection {
    public final KotlinType typeConstructor;

    public CapturedTypeProjection(SubjectState subjectState) {
        KotlinType supertype = subjectState.getSupertype();
        this.typeConstructor = supertype;
    }

    @Override
    public TypeVariance2 getVariance() {
        return TypeVariance2.OUT_VARIANCE;
    }

    @Override
    public KotlinType2 getType() {
        return this.typeConstructor;
    }

    @Override
    public boolean isStar() {
        return true;
    }

    @Override
    public TypeProjection refine(TypeRefiner typeRefiner) {
        return this;
    }
}
