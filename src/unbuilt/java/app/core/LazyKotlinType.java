/*
 * Kotlin type built from fixed annotations, arguments, nullability and member scope. Refinement is
 * handed to the refiner function; nullability and attribute changes return this when nothing
 * changes and a wrapper otherwise.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyKotlinType extends SimpleKotlinType {
    public final TypeHead annotations;
    public final List arguments;
    public final boolean nullable;
    public final TypeScope delegate;
    public final Function1 refiner;

    public LazyKotlinType(TypeHead annotations, List arguments, boolean nullable, TypeScope memberScope, Function1 refiner) {
        // annotations, arguments and memberScope must be non-null; refiner is not checked, so a
        // null one throws only when a refine method runs.
        annotations.getClass();
        arguments.getClass();
        memberScope.getClass();
        this.annotations = annotations;
        this.arguments = arguments;
        this.nullable = nullable;
        this.delegate = memberScope;
        this.refiner = refiner;
        // Error scopes are rejected unless the scope is itself an ErrorTypeImpl.
        if ((memberScope instanceof ErrorTypeScope) && !(memberScope instanceof ErrorTypeImpl)) {
            throw new IllegalStateException(("SimpleTypeImpl should not be created for error type: " + memberScope + "\n" + annotations).toString());
        }
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final Attributes getAttributes() {
        // This type always reports no attributes; createWithAttributes returns a different object
        // to carry any.
        Attributes.Companion.getClass();
        return Attributes.EMPTY;
    }

    @Override
    public final TypeHead getAnnotations() {
        return this.annotations;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final TypeScope getMemberScope() {
        return this.delegate;
    }

    @Override
    public final KotlinType2 refineWith(RefinementContext typeRefiner) {
        // A null from the refiner means there is no refined form, so this type is returned.
        SimpleKotlinType type = (SimpleKotlinType) this.refiner.invoke(typeRefiner);
        return type == null ? this : type;
    }

    @Override
    public final RefinedKotlinType refineSimple(RefinementContext typeRefiner) {
        SimpleKotlinType type = (SimpleKotlinType) this.refiner.invoke(typeRefiner);
        return type == null ? this : type;
    }

    @Override
    public final SimpleKotlinType createNullable(boolean z) {
        // Equal nullability returns this; otherwise the wrapper gets 1 for nullable and 0 for not
        // nullable.
        return z == this.nullable ? this : z ? new NullabilityWrapper(this, 1) : new NullabilityWrapper(this, 0);
    }

    @Override
    public final SimpleKotlinType createWithAttributes(Attributes attributes) {
        attributes.getClass();
        return attributes.isEmpty() ? this : new CustomModeState(this, attributes);
    }
}
