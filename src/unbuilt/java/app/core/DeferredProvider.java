/*
 * Function0 whose invoke() picks its work from the mode fixed at construction. Mode 0 has the
 * owner scope's scopeFactory create a result for that scope. Mode 1 builds a new
 * DeserializedHandle. Any other mode has memberFactory create one. Nothing is cached, so each
 * invoke produces a new object.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class DeferredProvider extends FunctionBase implements Function0 {
    public final int mode;
    public final DeserializedScope owner;

    public DeferredProvider(DeserializedScope scope, int i) {
        super(0);
        this.mode = i;
        this.owner = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        DeserializedScope scope = this.owner;
        switch (i) {
            case 0:
                return scope.components.scopeFactory.create(scope);
            case 1:
                // Mode 1 returns a new DeserializedHandle(21) on every call, after calling
                // moduleName() once and trace() twice on the scope.
                DeserializedHandle sharedHandle = DeserializedHandle.shared;
                DeserializationComponents components = scope.components;
                String str = components.name;
                TypeTable typeTable = components.typeTable;
                ModuleName moduleName = scope.moduleName();
                scope.trace().getClass();
                ProgressCallback2 trace = scope.trace();
                DeserializedHandle handle = new DeserializedHandle(21);
                new ConcurrentHashMap<>();
                return handle;
            // Covers mode 2 and every other value that is not 0 or 1.
            default:
                return scope.components.memberFactory.create(scope);
        }
    }
}
