/*
 * Builds a constructor signature string from a class's declared methods. The methods are sorted
 * once in the constructor, and asString hands them to CollectionsKt.M with "<init>(", ")V" and
 * TypeNames.DESCRIPTOR.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConstructorSignatureBuilder extends MemberSignature {
    public final List methods;

    public ConstructorSignatureBuilder(Class cls) {
        Method[] declaredMethods = cls.getDeclaredMethods();
        // getDeclaredMethods has no guaranteed order, so sorting gives asString a stable result.
        this.methods = ArrayUtils.sortedBy(declaredMethods, new IndexedLambda(14));
    }

    @Override
    public final String asString() {
        return CollectionsKt.M((Iterable) this.methods, "", "<init>(", ")V", TypeNames.DESCRIPTOR, 24);
    }
}
