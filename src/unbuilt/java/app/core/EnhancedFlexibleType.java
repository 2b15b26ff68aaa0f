/*
 * Flexible type that keeps its delegate's lower and upper bounds while carrying an extra
 * enhancement type. Nullability changes go to both the delegate and the enhancement, and
 * ThemeChecks.withDelegateType recombines them; a type-attribute replacement changes only the
 * delegate. Rendering shows the enhancement when the renderer's enhanced-types option is on and
 * the delegate otherwise, while toString prints both.
 */
package app.core;

import java.util.Objects;

public final class EnhancedFlexibleType extends FlexibleType implements TypeDescriptorHolder {
    public final FlexibleType delegate;
    public final KotlinType2 enhancement;

    public EnhancedFlexibleType(FlexibleType delegate, KotlinType2 enhancement) {
        // The bounds come only from the delegate, so the enhancement never changes them. A null
        // enhancement is rejected after the super call has run.
        super(delegate.lowerBound, delegate.upperBound);
        if (enhancement == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
        this.enhancement = enhancement;
    }

    @Override
    public final KotlinType2 getFirstDescriptor() {
        return this.enhancement;
    }

    @Override
    public final KotlinType2 replaceAttributes(DefaultHolder defaultHolder) {
        // Rebuilds the type from the same delegate and enhancement, so the given holder has no
        // effect on the result.
        KotlinType2 type = (KotlinType2) Objects.requireNonNull(this.enhancement);
        return new EnhancedFlexibleType(this.delegate, type);
    }

    @Override
    public final UnwrappedType makeNullableAsSpecified(boolean nullable) {
        // Both parts change nullability together. For example, asking for nullable pairs a
        // nullable delegate with a nullable enhancement.
        return ThemeChecks.withDelegateType(this.delegate.makeNullableAsSpecified(nullable), this.enhancement.unwrap().makeNullableAsSpecified(nullable));
    }

    @Override
    public final UnwrappedType replaceAnnotations(DefaultHolder defaultHolder) {
        KotlinType2 type = (KotlinType2) Objects.requireNonNull(this.enhancement);
        return new EnhancedFlexibleType(this.delegate, type);
    }

    @Override
    public final UnwrappedType replaceType(TypeAttributes attributes) {
        if (attributes == null) {
            throw new NullPointerException();
        }
        // Only the delegate receives the new attributes; the enhancement is passed on unchanged.
        return ThemeChecks.withDelegateType(this.delegate.replaceType(attributes), this.enhancement);
    }

    @Override
    public final UnwrappedType getSecondDescriptor() {
        return this.delegate;
    }

    @Override
    public final KotlinType getConstructor() {
        return this.delegate.getConstructor();
    }

    @Override
    public final String render(Renderer renderer, Renderer otherRenderer) {
        OptionValue option = otherRenderer.options.enhancedTypesOption;
        // The option is read from otherRenderer's options, but the enhancement is rendered by the
        // first renderer.
        boolean booleanValue = ((Boolean) option.value).booleanValue();
        RendererOptions.PROPERTIES[11].getClass();
        if (booleanValue) {
            return renderer.renderType(this.enhancement);
        }
        return this.delegate.render(renderer, otherRenderer);
    }

    @Override
    public final String toString() {
        return "[@EnhancedForWarnings(" + this.enhancement + ")] " + this.delegate;
    }
}
