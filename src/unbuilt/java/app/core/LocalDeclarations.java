/*
 * Singleton declaration container for local functions, lambdas, anonymous functions, local
 * variables and typealiases, for which Kotlin reflection has no class to inspect. Every query for
 * the Java class, constructors, properties or functions throws UnsupportedTypeException. Looking
 * up a local property by index is the one operation that does not throw.
 */
package app.core;

import java.util.Collection;

public final class LocalDeclarations extends DeclarationContainer {
    public static final LocalDeclarations INSTANCE;

    static {
        INSTANCE = new LocalDeclarations();
    }

    @Override
    public final Class getJClass() {
        throw new UnsupportedTypeException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getConstructors() {
        throw new UnsupportedTypeException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final Collection getProperties(KeyCodec name) {
        throw new UnsupportedTypeException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }

    @Override
    public final PropertyInfo getLocalProperty(int index) {
        // Returns null for any index instead of throwing, so callers see "no such property" rather
        // than a failure.
        return null;
    }

    @Override
    public final Collection getFunctions(KeyCodec name) {
        throw new UnsupportedTypeException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection");
    }
}
