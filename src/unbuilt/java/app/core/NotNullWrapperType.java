/*
 * Kotlin type wrapper that marks a delegate simple type as not-null and reports itself as a type
 * variable. Its nullability check returns false, and copies with new attributes rewrap the
 * delegate. Asking for a nullable version unwraps to the delegate made nullable.
 * substitutionResult turns a replacement type into a not-null form and wraps only the parts that
 * were nullable.
 */
package app.core;

import androidx.annotation.NonNull;

public final class NotNullWrapperType extends DelegatingKType implements TypeVariableLike {

    @NonNull
    public final SimpleKType delegate;

    public NotNullWrapperType(@NonNull SimpleKType delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public final SimpleKType createNullable(boolean newNullability) {
        // true unwraps, so the nullable form is the delegate's own and not a wrapper; false keeps
        // this.
        return newNullability ? delegate.createNullable(true) : this;
    }

    @Override
    @NonNull
    public final DelegatingKType wrap(@NonNull SimpleKType type) {
        return new NotNullWrapperType(type);
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final UnwrappedKType substitutionResult(@NonNull KTypeRef replacement) {
        replacement.getClass();
        UnwrappedKType orig = replacement.unwrap();
        // A type that is neither nullable nor has a nullable bound is already not-null and is
        // returned as it is.
        if (!TypeNullability.isNullable(orig) && !TypeNullability.hasNullableBound(orig)) return orig;
        if (orig instanceof SimpleKType dq) {
            SimpleKType withoutDefNull = dq.createNullable(false);
            // A nullable simple type becomes a wrapper around its not-null form; one reached only
            // through a nullable bound is returned without a wrapper.
            return TypeNullability.isNullable(dq) ? new NotNullWrapperType(withoutDefNull) : withoutDefNull;
        } else if (orig instanceof FlexibleKType flexible) {
            SimpleKType lower = flexible.lowerBound;
            SimpleKType lowerNotNull = lower.createNullable(false);
            SimpleKType lowerResult = TypeNullability.isNullable(lower) ? new NotNullWrapperType(lowerNotNull) : lowerNotNull;
            SimpleKType upper = flexible.upperBound;
            SimpleKType upperNotNull = upper.createNullable(false);
            SimpleKType upperResult = TypeNullability.isNullable(upper) ? new NotNullWrapperType(upperNotNull) : upperNotNull;
            // Both bounds go through the same rule and are rebuilt into a flexible type that
            // carries the replacement's enhancement.
            return TypeEnhancement.wrapEnhancement(KTypeFactory.flexibleType(lowerResult, upperResult),
                    TypeEnhancement.enhancementOf(orig));
        } else {
            // Any other kind of unwrapped type ends here.
            Unreachable.fail();
            return null;
        }
    }

    @Override
    @NonNull
    public final SimpleKType createWithAttributes(@NonNull KTypeAttributes newAttributes) {
        newAttributes.getClass();
        return new NotNullWrapperType(delegate.createWithAttributes(newAttributes));
    }

    @Override
    public final boolean isTypeVariable() {
        return true;
    }

    @Override
    @NonNull
    public final SimpleKType delegate() {
        return delegate;
    }

    @Override
    @NonNull
    public final UnwrappedKType withAttributes(@NonNull KTypeAttributes newAttributes) {
        newAttributes.getClass();
        return new NotNullWrapperType(delegate.createWithAttributes(newAttributes));
    }
}
