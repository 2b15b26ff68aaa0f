/*
 * Pairs a simple type, the delegate, with an enhancement type kept for warnings; the delegate
 * stays the type in use and the enhancement travels alongside it. Each operation that derives a
 * new type applies the change to the delegate and wraps the result again with the matching
 * enhancement, so the two stay together.
 */
package app.core;

import java.util.Objects;

public final class EnhancedTypeWrapper extends DelegatingWrapper implements EnhancedType {
    public final AbstractType enhancement;
    public final BasicType delegate;

    public EnhancedTypeWrapper(BasicType delegate, AbstractType enhancement) {
        super();
        this.delegate = delegate;
        this.enhancement = enhancement;
    }

    @Override
    public final AbstractType getEnhancement() {
        return this.enhancement;
    }

    @Override
    public final BasicType getDelegate() {
        return this.delegate;
    }

    @Override
    public final DelegatingWrapper wrap(BasicType delegate) {
        // Swapping in a new delegate keeps the same enhancement.
        return new EnhancedTypeWrapper(delegate, this.enhancement);
    }

    @Override
    public final FlatType getOrigin() {
        // The origin is the delegate itself.
        return this.delegate;
    }

    @Override
    public final FlatType refineUnwrapped(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public final BasicType refineSimple(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public final BasicType createNullable(boolean nullable) {
        // Nullability is changed on both sides, so a nullable delegate is paired with a nullable
        // enhancement. The enhancement is unwrapped first because withNullability is called on the
        // unwrapped form.
        return (BasicType) TypeEnhancements.wrapEnhancement(this.delegate.createNullable(nullable), this.enhancement.unwrapType().withNullability(nullable));
    }

    @Override
    public final BasicType createWithAttributes(TypeAttributes attributes) {
        // Attributes apply only to the delegate; the enhancement is reused as it is.
        return (BasicType) TypeEnhancements.wrapEnhancement(this.delegate.createWithAttributes(attributes), this.enhancement);
    }

    @Override
    public final EnhancedTypeWrapper refine(TypeRefiner refiner) {
        // Throws NullPointerException if the enhancement is null; otherwise the result wraps the
        // same delegate and enhancement.
        AbstractType refined = Objects.requireNonNull(this.enhancement);
        return new EnhancedTypeWrapper(this.delegate, refined);
    }

    @Override
    public final String toString() {
        // For example, enhancement E over delegate D prints "[@EnhancedForWarnings(E)] D".
        return "[@EnhancedForWarnings(" + this.enhancement + ")] " + this.delegate;
    }
}
