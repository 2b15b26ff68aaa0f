/*
 * Builds, once when the class loads, a one-element array holding the delegated property metadata
 * for this class.
 */
package app.core;

public final class PropertyDelegates {
    public static final DelegatedProperty[] DELEGATES;

    static {
        PropertyRef propertyRef = new PropertyRef(PropertyDelegates.class);
        DELEGATES = new DelegatedProperty[]{ReflectionSupport.factory.property(propertyRef)};
    }
}
