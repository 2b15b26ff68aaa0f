// kotlin-reflect's lambdas merged into DatabaseQueryFunction by R8 (library code; nothing in the app
// calls them). Out of the build.
package app.core;

class DatabaseQueryFunctionLibraryParts {

    // From DatabaseQueryFunction.invoke:
    public final Object invoke(Object obj) {
        Object none = null;
        // Both selectors take a KClassRef and resolve it the same way; they differ only in what
        // they return.
        switch (this.selector) {
            case 5: {
                KClassRef kClassRef = (KClassRef) obj;
                KotlinClassRef kotlinClassRef = KClassMapper.toKotlinClassRef(kClassRef);
                // A class with no Kotlin mapping still resolves when it is a Java interface, as an
                // InterfaceKClass; otherwise null is returned.
                if (kotlinClassRef == null && JavaClassResolver.javaClassOf(kClassRef).isInterface()) {
                    // Only a Java interface without a Kotlin mapping is turned into an
                    // InterfaceKClass here.
                    return new InterfaceKClass(kClassRef);
                }
                return kotlinClassRef;
            }
            case 6: {
                KClassRef kClassRef = (KClassRef) obj;
                KotlinClassRef kotlinClassRef = KClassMapper.toKotlinClassRef(kClassRef);
                // Same resolution as selector 5, but a non-null result is wrapped and a missing
                // one becomes null.
                KotlinClassRef resolved = (kotlinClassRef != null || !JavaClassResolver.javaClassOf(kClassRef).isInterface()) ? kotlinClassRef : new InterfaceKClass(kClassRef);
                // With no mapping and a class that is not an interface, resolved is null and no
                // wrapper is built.
                return resolved != null ? KClassWrapper.wrap(resolved) : none;
            }
        }
    }
}
