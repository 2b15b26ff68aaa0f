/*
 * Package member scope built from a CurveData's function, property and type-alias tables. Its
 * TaskContext bundles the config, module name, descriptor, type and requirement tables, and binary
 * version. Every name-set getter reports empty and addEmptyFunctions does nothing, so lookups rest
 * on the base class plus the config's fragmentProviders. Each provider is queried with the package
 * fragment id taken from the ModuleImpl's provider. getContributedDescriptors appends every
 * provider's fragments to the computed descriptors, and containsName tries class names before
 * asking the providers in order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PackageMemberScope extends BasePackageScope {
    public final ModuleDescriptor moduleDescriptor;

    public final String debugName;
    public final ClassId packageFragment;

    public PackageMemberScope(
            ModuleDescriptor moduleDescriptor, CurveData curveData, Name moduleName, BinaryVersion binaryVersion, ContainerSource containerSource, ParserConfig config, String debugName, Function0 packageScopeAllItems) {
        // The config, module name, binary version and each CurveData table pass through
        // requireNonNull. A null value throws NullPointerException before the scope exists.
        super(
                new TaskContext(
                        Objects.requireNonNull(config),
                        Objects.requireNonNull(moduleName),
                        moduleDescriptor,
                        new PackageFragmentCache(Objects.requireNonNull(curveData.typeTable)),
                        Exceptions.create(Objects.requireNonNull(curveData.requirementTable)),
                        Objects.requireNonNull(binaryVersion),
                        containerSource,
                        null,
                        EmptyCollections.EMPTY),
                Objects.requireNonNull(curveData.functions),
                Objects.requireNonNull(curveData.properties),
                Objects.requireNonNull(curveData.typeAliases),
                packageScopeAllItems);
        this.moduleDescriptor = moduleDescriptor;
        this.debugName = debugName;

        // moduleDescriptor must be a ModuleImpl or this cast throws ClassCastException. Its
        // provider becomes the package fragment id used by getClassifier and all provider lookups.
        ModuleImpl moduleDescriptorImpl = (ModuleImpl) moduleDescriptor;
        this.packageFragment = moduleDescriptorImpl.provider;
    }

    @Override // BasePackageScope
    public final TypeNode getContributedFunctions(KeyCodec keyCodec, LookupLocation lookupLocation) {
        // Each getClass() call serves only as a null check. A null key, location, builtins,
        // descriptor, package name or key string throws NullPointerException before the lookup is
        // delegated unchanged to the base class.
        keyCodec.getClass();
        lookupLocation.getClass();
        ((ParserConfig) this.context.config).builtins.getClass();
        lookupLocation.getClass();
        ModuleDescriptor moduleDescriptor = this.moduleDescriptor;
        moduleDescriptor.getClass();
        keyCodec.getClass();
        ModuleImpl moduleDescriptorImpl = (ModuleImpl) moduleDescriptor;

        String packageName = moduleDescriptorImpl.provider.config.name;
        keyCodec.asString().getClass();
        packageName.getClass();
        return super.getContributedFunctions(keyCodec, lookupLocation);
    }

    /**
     * Intentionally adds nothing to the list it receives.
     */
    @Override // BasePackageScope
    public final void addEmptyFunctions(ArrayList arrayList, Function1 function1) {
    }

    @Override // BasePackageScope
    public final ClassId2 getClassifier(KeyCodec keyCodec) {
        keyCodec.getClass();
        // A new classifier reference is built from the package fragment id and key on each call,
        // with no lookup or caching.
        return new ClassId2(this.packageFragment, keyCodec);
    }

    /**
     * All three name getters return the shared EmptySets.EMPTY, whatever tables were given to the
     * constructor.
     */
    @Override // BasePackageScope
    public final Set getFunctionNames() {
        return EmptySets.EMPTY;
    }

    @Override // BasePackageScope
    public final Set getVariableNames() {
        return EmptySets.EMPTY;
    }

    @Override // BasePackageScope
    public final Set getClassifierNames() {
        return EmptySets.EMPTY;
    }

    @Override // BasePackageScope
    public final Collection getContributedDescriptors(DescriptorKindFilter descriptorKindFilter, Function1 function1) {
        descriptorKindFilter.getClass();
        LookupLocation lookupLocation = LookupLocation.FROM_BUILTINS;
        // The computed descriptors come first, then each provider's fragments for this package in
        // provider order. For example, 3 computed descriptors and two providers with one fragment
        // each give 5 items.
        Collection collectionComputeDescriptors = computeDescriptors(descriptorKindFilter, function1);
        Iterable iterable = ((ParserConfig) this.context.config).fragmentProviders;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            CollectionUtils.addAll(arrayList, (Iterable) ((PackageFragmentProvider) it.next()).getPackageFragments(this.packageFragment));
        }
        // CollectionsKt.plus returns a new list and leaves the computed collection unchanged.
        return CollectionsKt.plus(collectionComputeDescriptors, arrayList);
    }

    @Override // BasePackageScope
    public final boolean containsName(KeyCodec keyCodec) {
        keyCodec.getClass();
        // A hit in the base class's class names answers true without asking any provider.
        if (getClassNames().contains(keyCodec)) {
            return true;
        }
        Iterable iterable = ((ParserConfig) this.context.config).fragmentProviders;
        // The emptiness shortcut applies only when the providers form a Collection; any other
        // Iterable is walked. An empty walk falls through to false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((PackageFragmentProvider) it.next()).containsClass(this.packageFragment, keyCodec)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the debugName given at construction, unchecked for null.
     */
    public final String toString() {
        return this.debugName;
    }

}
