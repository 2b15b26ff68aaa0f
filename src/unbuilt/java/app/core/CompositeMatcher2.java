/*
 * Chains two Transformer instances into one. The boolean checks a and b hold when either part
 * holds. c and f pass the first transformer's output into the second, so the second always sees
 * the first's result. d asks the first and turns to the second only when the first returns null.
 */
package app.core;

public final class CompositeMatcher2 extends Transformer {
    public final Transformer first;
    public final Transformer second;

    public CompositeMatcher2(Transformer firstComparator, Transformer secondComparator) {
        this.first = firstComparator;
        this.second = secondComparator;
    }

    @Override
    public final boolean a() {
        return this.first.a() || this.second.a();
    }

    @Override
    public final boolean b() {
        return this.first.b() || this.second.b();
    }

    @Override
    public final KeyedCollection c(final KeyedCollection annotations) {
        // Calling getClass on the argument throws NullPointerException for null before either
        // delegate runs.
        annotations.getClass();

        final KeyedCollection later = this.first.c(annotations);

        return this.second.c(later);
    }

    @Override
    public final ch5 d(final KotlinType2 key) {
        key.getClass();

        final ch5 projection = this.first.d(key);

        if (projection == null) {
            return this.second.d(key);
        }

        return projection;
    }

    @Override
    public final KotlinType2 f(final KotlinType2 topLevelType, final TypeVariance2 position) {
        topLevelType.getClass();
        position.getClass();

        final KotlinType2 later = this.first.f(topLevelType, position);

        return this.second.f(later, position);
    }
}
