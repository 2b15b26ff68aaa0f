/*
 * Defines one shared kind named KSuspendFunction in the coroutines package, passing both values to
 * NamedFunctionKind.
 */
package app.core;

public final class SuspendFunctionKind extends NamedFunctionKind {
    public static final SuspendFunctionKind suspendFunction = new SuspendFunctionKind("KSuspendFunction", BuiltinNames.coroutinesPackage);

    public SuspendFunctionKind(String str, QualifiedName packageName) {
        super(str, packageName);
    }
}
