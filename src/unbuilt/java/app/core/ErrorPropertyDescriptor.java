/*
 * Implements PropertyDescriptor by forwarding most calls to one PropertyDescriptorImpl, built in
 * the constructor from ErrorValue's owner and type under the name <Error property>. Most getters
 * read a field or method of that delegate. isSynthetic and isGenerated are fixed at false,
 * getExtraTypes returns an empty list, getKind throws when the delegate reports 0, and handle
 * throws on every call. setRelated is the only method shown that writes delegate state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ErrorPropertyDescriptor implements PropertyDescriptor {
    /**
     * All state lives in this delegate; the wrapper keeps nothing else.
     */
    public final PropertyDescriptorImpl delegate;

    public ErrorPropertyDescriptor() {
        super();
        Modality modality = Modality.OPEN;
        Visibility visibility = Visibilities.DEFAULT;
        // Each instance creates its own delegate with identical settings, so two of these
        // descriptors are distinct objects that describe the same error property.
        PropertyDescriptorImpl descriptor = PropertyDescriptorImpl.create(ErrorValue.owner, modality, visibility, true,
                Name.of("<Error property>"), 1, DescriptorSource.NONE);
        // The type and empty holders are filled in before the delegate is stored in the field, so
        // no getter can see a delegate that create has not yet initialized.
        descriptor.initialize(ErrorValue.type, ErrorTypeHolder.EMPTY, null, null, ErrorTypeHolder.EMPTY);
        this.delegate = descriptor;
    }

    @Override
    public final boolean isPrimary() {
        return this.delegate.primary;
    }

    @Override
    public final boolean isMarked() {
        return this.delegate.marked;
    }

    @Override
    public final ComputedValue getSecondaryValue() {
        return this.delegate.secondaryValue;
    }

    @Override
    public final FieldRef getSecondField() {
        return this.delegate.secondField;
    }

    @Override
    public final boolean isSynthetic() {
        return false;
    }

    @Override
    public final FieldRef getFirstField() {
        return this.delegate.firstField;
    }

    @Override
    public final List getExtraParameters() {
        return this.delegate.getExtraParameters();
    }

    @Override
    public final boolean isMutable() {
        return this.delegate.mutable;
    }

    @Override
    public final boolean isDeferred() {
        return this.delegate.deferred;
    }

    @Override
    public final boolean isForwarded() {
        return this.delegate.forwarded;
    }

    @Override
    public final void setRelated(Collection related) {
        // Replaces the delegate's related collection instead of merging into it; getRelated then
        // reads it back through the delegate.
        this.delegate.related = related;
    }

    @Override
    public final PropertyDescriptor getOriginal() {
        return this.delegate.getOriginal();
    }

    @Override
    public final DescriptorType getReceiverType() {
        return this.delegate.getReceiverType();
    }

    @Override
    public final AccessorDescriptor getAccessor() {
        return this.delegate.accessor;
    }

    @Override
    public final MutatorDescriptor getMutator() {
        return this.delegate.mutator;
    }

    @Override
    public final PropertyDescriptor transform(TypeMapping mapping) {
        return this.delegate.transform(mapping);
    }

    @Override
    public final DescriptorSource getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final DeclarationParent getParent() {
        return this.delegate.getParent();
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final Name getName() {
        return this.delegate.getName();
    }

    @Override
    public final DescriptorType getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final Visibility getVisibility() {
        return this.delegate.getVisibility();
    }

    @Override
    public final boolean isGenerated() {
        return false;
    }

    @Override
    public final int getKind() {
        // A kind of 0 triggers throw null, which raises NullPointerException; any other value is
        // returned as is, e.g. 1 returns 1.
        int kind = this.delegate.getKind();
        if(kind == 0) {
            throw null;
        }
        return kind;
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.external;
    }

    @Override
    public final ParameterInfo getParameterInfo() {
        return this.delegate.getParameterInfo();
    }

    @Override
    public final List getExtraTypes() {
        this.delegate.getExtraTypes();
        // Collections.EMPTY_LIST is immutable, so callers can't add to the result, and it stays
        // empty whatever the delegate holds.
        List empty = Collections.EMPTY_LIST;
        return empty;
    }

    @Override
    public final Collection getRelated() {
        return this.delegate.getRelated();
    }

    @Override
    public final Object accept(DescriptorVisitor visitor, Object data) {
        // The visitor receives the delegate, not this wrapper, so an identity check against this
        // object inside the visitor won't match.
        return visitor.visit(this.delegate, data);
    }

    @Override
    public final ArrayList getAccessors() {
        return this.delegate.getAccessors();
    }

    @Override
    public final DescriptorCopy copy(ParameterInfo parameterInfo, Modality modality, Visibility visibility) {
        return this.delegate.copy(parameterInfo, modality, visibility);
    }

    @Override
    public final ComputedValue getPrimaryValue() {
        return this.delegate.primaryValue;
    }

    @Override
    public final Modality getModality() {
        return this.delegate.getModality();
    }

    /**
     * Always raises NullPointerException through throw null, so no VisitTarget is handled here.
     */
    @Override
    public final Object handle(VisitTarget target) {
        throw null;
    }
}
