/*
 * A one-argument property reference: invoke forwards to get, getGetter takes the getter from the
 * reflected property, and computeReflected obtains that property from ReflectionBridge.factory.
 */
package app.core;

public abstract class PropertyReferenceBase extends PropertyReferenceCore implements ReadableProperty1 {
    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    public PropertyReferenceBase() {
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    @Override
    public final PropertyGetterRef getGetter() {
        return ((ReadableProperty1) getReflected()).getGetter();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return ReflectionBridge.factory.resolveProperty1(this);
    }
}
