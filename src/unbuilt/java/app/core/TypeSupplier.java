/*
 * Lazily produces a type from a holder, choosing by kind: kind 0 resolves the holder's source, and
 * any other kind converts the Java type supplied by the holder's provider.
 */
package app.core;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;

public final class TypeSupplier implements Function0 {
    public final int kind;
    public final ReflectTypeHolder holder;

    public TypeSupplier(ReflectTypeHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ReflectTypeHolder creator = this.holder;
        switch (kind) {
            case 0:
                return creator.resolve(creator.source);
            default:
                LazyTypeFunction typeSupplier = creator.javaTypeProvider;
                Type rawType = typeSupplier != null ? (Type) typeSupplier.invoke() : null;
                // With no provider set, rawType is null and this null check throws.
                rawType.getClass();
                return TypeConversions.fromJavaType(rawType);
        }
    }
}
