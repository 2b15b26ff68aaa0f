/*
 * Keeps an owner module, a scope-computing function and a StorageLazyValue built from the storage
 * manager and an ArgsFactory that receives this holder. The static block prepares the class-wide
 * data: the delegated property reference and a shared AppHelpers sentinel.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class LazyScopeHolder {
    public static final PropertyRef[] $$delegatedProperties;
    public static final AppHelpers sentinel;
    public final Function1 computeScope;
    public final OwnerDescriptor ownerModule;
    public final StorageLazyValue scope;
    
    static {
        String name = "scopeForOwnerModule";
        String desc = "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;";
        String preferredPropertyName = name;
        String signature = desc;
        int flags = 0x0;
        Class owner = LazyScopeHolder.class;
        DelegatedPropertyRef adaptedPropertyReference = new DelegatedPropertyRef(owner, preferredPropertyName, signature, flags);
        // The array has one entry: the property reference the factory produces for
        // scopeForOwnerModule with its getter signature.
        $$delegatedProperties = new PropertyRef[] { ReflectionSupport.factory.propertyOf(adaptedPropertyReference) };
        sentinel = new AppHelpers(0x15);
    }

    public LazyScopeHolder(OwnerDescriptor ownerModule, LockingStorage storageManager, Function1 computeScope) {
        this.ownerModule = ownerModule;
        this.computeScope = computeScope;
        ArgsFactory argsFactory = new ArgsFactory(0x15, this);
        this.scope = new StorageLazyValue(storageManager, argsFactory);
    }
}
