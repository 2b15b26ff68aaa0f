/*
 * Serial descriptor that defers building the real one until it is needed: the supplied function is
 * wrapped in a lazy value, and each structural query forwards to its result. Annotations,
 * nullability and inline status are answered locally, as an empty list, false and false, without
 * touching the delegate.
 */
package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazySerialDescriptor implements SerialDescriptor {

    public final LazyValue delegate;

    public LazySerialDescriptor(Function0 dep) {
        delegate = LazyFactory.create(dep);
    }

    /**
     * The function passed to the constructor is not invoked at construction; it first runs through
     * this getter when a forwarding query needs the delegate.
     */
    public final SerialDescriptor getDelegate() {
        return (SerialDescriptor) delegate.getValue();
    }

    @Override
    public final String getSerialName() {
        return this.getDelegate().getSerialName();
    }

    @Override
    public final AbstractSingleton getKind() {
        return this.getDelegate().getKind();
    }

    @Override
    public final int getElementsCount() {
        return this.getDelegate().getElementsCount();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return this.getDelegate().getElementDescriptor(index);
    }

    @Override
    public final int getElementIndex(String key) {
        // Rejects a null key before the delegate is obtained.
        key.getClass();
        return this.getDelegate().getElementIndex(key);
    }

    @Override
    public final String getElementName(int index) {
        return this.getDelegate().getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.getDelegate().getElementAnnotations(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.getDelegate().isElementOptional(index);
    }

    @Override
    public final List getAnnotations() {
        return EmptyCollections.LIST;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

}
