/*
 * Computes a projection for a target in three steps. It converts the target to a KotlinType,
 * substitutes that type through the projector with INVARIANT variance, and approximates the
 * result. The key argument is not used.
 */
package app.core;

public final class TypeProjectionSubstitution extends TypeSubstitutionBase {
    public final TypeSystemContext substitutor;
    public final TypeSubstitutor projector;

    public TypeProjectionSubstitution(TypeSystemContext typeSystemContext, TypeSubstitutor typeSubstitutor) {
        this.substitutor = typeSystemContext;
        this.projector = typeSubstitutor;
    }

    @Override
    public final TypeMarker projectionFor(QueueBase key, PreferenceStore target) {
        KotlinType type = this.substitutor.toType(target);
        TypeVariance2 variance = TypeVariance2.INVARIANT;
        KotlinType result = this.substitutor.approximate(this.projector.substitute(type, variance));
        return result;
    }
}
