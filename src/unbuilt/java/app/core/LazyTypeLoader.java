/*
 * Deferred computation for a type owner. Mode 0 returns the resolved type of the owner's
 * descriptor, or an unresolved-error type built from the same type when resolution gives null. Any
 * other mode converts the owner through TypeConversions with false.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class LazyTypeLoader implements Function0 {
    public final int mode;
    public final TypeOwner owner;

    public LazyTypeLoader(TypeOwner owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        TypeOwnerBase typeOwner = this.owner;
        switch (i) {
            case 0:
                ResolvedType resolved = typeOwner.descriptor().type().resolved();
                // The fallback means mode 0 returns a non-null value even when resolution fails.
                return resolved == null ? TypeFallbacks.of(typeOwner.descriptor().type(), TypeErrorKind.UNRESOLVED) : resolved;
            default:
                return TypeConversions.convert(typeOwner, false);
        }
    }
}
