/*
 * Package member scope that contributes only classes: function, property and nested-name queries
 * always return empty results. The names of known classes come from classNamesCache, which is
 * built over the storage taken from context.components. Single classes are resolved through
 * classifierCache, a nullable memo keyed by ClassLookupRequest. Both getContributedClassifier and
 * findClassifier check a name before the memo is consulted.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class LazyDeclaredScope extends LazyScopeBase {

    public final JavaPackageSource jClass;
    public final PackageFragment ownerDescriptor;
    public final ObservableWrapper2 classNamesCache;
    public final NullableMemo classifierCache;

    public LazyDeclaredScope(MistakeInfo context, JavaPackageSource jClass, PackageFragment ownerDescriptor) {
        super(context, null);
        this.jClass = jClass;
        this.ownerDescriptor = ownerDescriptor;
        ObservableSource storage = ((ResourceHolder) context.components).storage;
        // The name function receives both the context and this scope; its result is wrapped by
        // classNamesCache.
        SwitchFunction0 namesFunction = new SwitchFunction0(context, 7, this);
        this.classNamesCache = new ObservableWrapper2(storage, namesFunction);
        this.classifierCache = storage.memoizeNullable(new SwitchFunction1(this, 5, context));
    }

    @Override
    public final Classifier getContributedClassifier(KeyCodec name, LookupSite location) {
        name.getClass();
        location.getClass();
        return this.findClassifier(name, null);
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        // Unless the filter accepts classic kinds or classifiers, the result is empty without
        // loading any descriptors.
        if (!kindFilter.acceptsKind(DescriptorKindFilter.CLASSIC_KINDS | DescriptorKindFilter.CLASSIFIERS)) {
            return EmptyCollections.INSTANCE;
        }
        // Of all descriptors from the base scope, only ClassDescriptors whose names pass
        // nameFilter are kept, in their original order.
        Iterable descriptors = (Iterable) this.allDescriptors.invoke();
        ArrayList result = new ArrayList<>();
        for (Object element : descriptors) {
            ParameterInfo descriptor = (ParameterInfo) element;
            if (descriptor instanceof ClassDescriptor) {
                KeyCodec name = ((ClassDescriptor) descriptor).getName();
                name.getClass();
                if ((Boolean) nameFilter.invoke(name)) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedFunctions(KeyCodec name, LookupSite location) {
        // This scope never contributes functions, whatever the name.
        name.getClass();
        return EmptyCollections.INSTANCE;
    }

    @Override
    public final Set getClassNames(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        if (!kindFilter.acceptsKind(DescriptorKindFilter.CLASSIFIERS)) {
            return NoElementsSet.INSTANCE;
        }
        // A null set means the package's class names are not known.
        Iterable knownNames = (Set) this.classNamesCache.invoke();
        if (knownNames != null) {
            // Known names are turned into identifier KeyCodecs; the HashSet does not keep their
            // order.
            HashSet names = new HashSet<>();
            for (String knownName : (Iterable<String>) knownNames) {
                names.add(KeyCodec.identifier(knownName));
            }
            return names;
        }
        // With no known names, the result is a new empty LinkedHashSet.
        this.jClass.getClass();
        EmptyCollections empty = EmptyCollections.INSTANCE;
        LinkedHashSet names = new LinkedHashSet<>();
        empty.getClass();
        NoElementsIterator.INSTANCE.getClass();
        return names;
    }

    @Override
    public final Set getContributedProperties(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        return NoElementsSet.INSTANCE;
    }

    @Override
    public final ObjectGraphIndex getNestedClassNames() {
        return EmptyGraphIndex.INSTANCE;
    }

    @Override
    public final void addEmptyOverrides(LinkedHashSet result, KeyCodec name) {
    }

    @Override
    public final Set getPropertyNames(DescriptorKindFilter kindFilter) {
        kindFilter.getClass();
        return NoElementsSet.INSTANCE;
    }

    @Override
    public final ParameterInfo getOwnerDescriptor() {
        return this.ownerDescriptor;
    }

    public final ClassDescriptor findClassifier(KeyCodec name, JavaClassRef javaClass) {
        KeyCodec defaultName = SpecialNames.DEFAULT_NAME;
        name.getClass();
        String text = name.asString();
        text.getClass();
        // Empty or special names are never resolved and give null.
        if (text.length() > 0 && !name.isSpecial) {
            // With known names {"A", "B"} and no Java class, "C" returns null without touching the
            // memo and "A" goes to it; when the set is null, every name is looked up.
            Set knownNames = (Set) this.classNamesCache.invoke();
            // Without a known class, only names listed in the package are looked up
            if (javaClass != null || knownNames == null || knownNames.contains(name.asString())) {
                ClassLookupRequest request = new ClassLookupRequest(name, javaClass);
                // The memo can give null when no class is found for the request.
                return (ClassDescriptor) this.classifierCache.invoke(request);
            }
        }
        return null;
    }
}
