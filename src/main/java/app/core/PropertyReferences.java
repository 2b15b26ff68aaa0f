/*
 * Builds a KProperty1 for a property of owner from its name, JVM signature and flags. It wraps
 * them in a PropertyReference1Impl and passes that through the given ReflectionFactory.
 */
package app.core;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty1;

/** Makes the KProperty of a class's delegated property, as Kotlin's compiled code does. */
public final class PropertyReferences {
    private PropertyReferences() {
    }

    public static KProperty1 create(Class owner, String name, String signature, int flags, ReflectionFactory factory) {
        return factory.property1(new PropertyReference1Impl(owner, name, signature, flags));
    }
}
