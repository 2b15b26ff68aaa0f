/*
 * A substitution that replaces nothing. substitute null-checks its argument and returns null for
 * every type.
 */
package app.core;

public final class EmptyTypeSubstitution extends Transformer {
    @Override // app.core.Transformer
    public TypeProjection substitute(KotlinType2 type) {
        type.getClass();
        return null;
    }

    public String toString() {
        return "Empty TypeSubstitution";
    }
}
