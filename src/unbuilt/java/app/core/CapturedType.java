/*
 * Represents a captured type made of a TypeProjection (kept in the field typeConstructor) and a
 * CapturedTypeConstructor (kept in projection), plus nullability and attributes. All fields are
 * final, so every variant is a new instance. A captured type has no arguments and only an error
 * member scope.
 */
package app.core;

import java.util.List;

public final class CapturedType extends KotlinType implements ExtendedMarker {
    public final TypeProjection typeConstructor;
    public final CapturedTypeConstructor projection;
    public final boolean nullable;
    public final TypeAttributes attributes;

    /**
     * typeProjection and typeAttributes must be non-null, because getClass throws
     * NullPointerException otherwise; the constructor argument is not checked.
     */
    public CapturedType(TypeProjection typeProjection, CapturedTypeConstructor capturedTypeConstructor, boolean z, TypeAttributes typeAttributes) {
        typeProjection.getClass();
        typeAttributes.getClass();
        this.typeConstructor = typeProjection;
        this.projection = capturedTypeConstructor;
        this.nullable = z;
        this.attributes = typeAttributes;
    }

    @Override
    public final List getArguments() {
        return EmptyCollections.EMPTY_LIST;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final FunctionDescriptor getConstructor() {
        // Returns the projection field, which holds the CapturedTypeConstructor.
        return this.projection;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final MemberScope getMemberScope() {
        // A new error scope is created on every call, so member lookups on a captured type resolve
        // to errors.
        return ErrorScopes.createErrorScope(ErrorScopeKind.CAPTURED_TYPE_SCOPE, true);
    }

    @Override
    public final KotlinType2 refine(DefaultHolder refiner) {
        // Refines only the projection and keeps the constructor, nullability and attributes; a new
        // instance is built even when refining changes nothing. refineType below does the same
        // work.
        TypeProjection typeProjection = this.typeConstructor.refine(refiner);
        boolean z = this.nullable;
        CapturedTypeConstructor capturedTypeConstructor = this.projection;
        return new CapturedType(typeProjection, capturedTypeConstructor, z, this.attributes);
    }

    @Override
    public final SimpleType withNullable(boolean z) {
        // Returns this when nullability is unchanged, which avoids an allocation; createNullable
        // follows the same rule.
        if (z == isMarkedNullable()) {
            return this;
        }
        TypeProjection typeProjection = this.typeConstructor;
        CapturedTypeConstructor capturedTypeConstructor = this.projection;
        return new CapturedType(typeProjection, capturedTypeConstructor, z, this.attributes);
    }

    @Override
    public final SimpleType refineType(DefaultHolder refiner) {
        TypeProjection typeProjection = this.typeConstructor.refine(refiner);
        boolean z = this.nullable;
        CapturedTypeConstructor capturedTypeConstructor = this.projection;
        return new CapturedType(typeProjection, capturedTypeConstructor, z, this.attributes);
    }

    @Override
    public final KotlinType createNullable(boolean nullable) {
        if (nullable == isMarkedNullable()) {
            return this;
        }
        TypeProjection typeProjection = this.typeConstructor;
        CapturedTypeConstructor capturedTypeConstructor = this.projection;
        return new CapturedType(typeProjection, capturedTypeConstructor, nullable, this.attributes);
    }

    @Override
    public final KotlinType createWithAttributes(TypeAttributes newAttributes) {
        // newAttributes must be non-null; the projection, the constructor and the nullability are
        // carried over.
        newAttributes.getClass();
        TypeProjection typeProjection = this.typeConstructor;
        CapturedTypeConstructor capturedTypeConstructor = this.projection;
        boolean nullable = this.nullable;
        return new CapturedType(typeProjection, capturedTypeConstructor, nullable, newAttributes);
    }

    @Override
    public final String toString() {
        // Renders as Captured(<projection>), with "?" appended when nullable.
        return "Captured(" + this.typeConstructor + ')' + (this.nullable ? "?" : "");
    }
}
