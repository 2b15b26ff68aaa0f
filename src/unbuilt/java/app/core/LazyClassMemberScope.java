/*
 * Member scope for a deserialized class. The constructor hands the base scope the class's
 * function, property and type-alias lists, plus a supplier of its nested class names. It also sets
 * up two lazy values from the storage manager: functionsByName supplies what
 * getContributedDescriptors returns, and propertiesByName supplies the TypeRef collection that the
 * non-declared member computations search. Lookups by name check enum entries first for
 * classifiers and otherwise defer to the base scope. The name-set methods take unions over the
 * class's supertypes.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class LazyClassMemberScope extends ParserHolder {
    public final DeserializedClass containerContext;
    public final DefaultHolder ownerClass;
    /**
     * Computed by ScopeComputation case 0 and returned by getContributedDescriptors.
     */
    public final LazyValue functionsByName;
    /**
     * Computed by ScopeComputation case 1; both computeNonDeclared methods iterate its result as
     * TypeRef values.
     */
    public final LazyValue propertiesByName;

    public LazyClassMemberScope(DeserializedClass classDescriptor, DefaultHolder defaultHolder) {
        // nonNull checks each protobuf list, so a missing list fails here with
        // NullPointerException.
        super(classDescriptor.context, nonNull(classDescriptor.classProto.functions), nonNull(classDescriptor.classProto.properties), nonNull(classDescriptor.classProto.typeAliases), new NameListSupplier(readValues(classDescriptor), 0));
        this.containerContext = classDescriptor;
        ParserConfig parserConfig = (ParserConfig) classDescriptor.context.components;
        this.ownerClass = defaultHolder;
        StorageManager storageManager = parserConfig.storageManager;
        ScopeComputation allDescriptors = new ScopeComputation(this, 0);
        storageManager.getClass();
        this.functionsByName = new LazyValue(storageManager, allDescriptors);
        StorageManager storageManager2 = parserConfig.storageManager;
        ScopeComputation supertypes = new ScopeComputation(this, 1);
        storageManager2.getClass();
        this.propertiesByName = new LazyValue(storageManager2, supertypes);
    }

    private static List nonNull(List list) {
        list.getClass();
        return list;
    }

    private static ArrayList readValues(DeserializedClass classDescriptor) {
        Collection collection = classDescriptor.classProto.nestedClassNames;
        collection.getClass();
        NameTable nameTable = (NameTable) classDescriptor.context.nameResolver;
        // Converts each nested class name index to a name through the name table, keeping protobuf
        // order; the list is presized from the collection.
        ArrayList arrayList = new ArrayList(Iterables.sizeOrDefault(collection, 10));
        for (Number number : (Iterable<Number>) collection) {
            arrayList.add(NameLookup.getName(nameTable, number.intValue()));
        }
        return arrayList;
    }

    @Override
    public final Classifier getContributedClassifier(Identifier name, LookupSource location) {
        EnumEntry entry;
        name.getClass();
        location.getClass();
        recordLookup(name, location);
        MistakeInfo mistakeInfo = this.containerContext.enumEntries;
        // A non-null enum entry for the name wins. With no enum entries, or no entry of that name,
        // the base scope resolves the classifier.
        if (mistakeInfo == null || (entry = (EnumEntry) ((MemoizedFunction) mistakeInfo.secondary).invoke(name)) == null) {
            return super.getContributedClassifier(name, location);
        }
        return entry;
    }

    @Override
    public final Collection getContributedFunctions(Identifier name, LookupSource location) {
        name.getClass();
        recordLookup(name, location);
        return super.getContributedFunctions(name, location);
    }

    /**
     * Returns the collection produced by functionsByName.
     */
    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        Object invoke = this.functionsByName.invoke();
        return (Collection) invoke;
    }

    @Override
    public final Collection getContributedVariables(Identifier name, LookupSource location) {
        name.getClass();
        recordLookup(name, location);
        return super.getContributedVariables(name, location);
    }

    @Override
    public final void addEnumEntryDescriptors(ArrayList arrayList, Function1 nameFilter) {
        Iterable iterable;
        MistakeInfo mistakeInfo = this.containerContext.enumEntries;
        if (mistakeInfo != null) {
            ArrayList entries = new ArrayList();
            iterable = entries;
            // mistakeInfo.primary is a LinkedHashMap, so entries are added in its key insertion
            // order. Names that the memoized function maps to null are skipped.
            for (Identifier name : (Iterable<Identifier>) ((LinkedHashMap) mistakeInfo.primary).keySet()) {
                name.getClass();
                EnumEntry entry = (EnumEntry) ((MemoizedFunction) mistakeInfo.secondary).invoke(name);
                if (entry != null) {
                    entries.add(entry);
                }
            }
        } else {
            iterable = null;
        }
        // With no enum entries the empty list is added, which leaves arrayList unchanged.
        if (iterable == null) {
            iterable = EmptyCollections.LIST;
        }
        arrayList.addAll((Collection) iterable);
    }

    @Override
    public final void computeNonDeclaredFunctions(ArrayList arrayList, Identifier name) {
        ArrayList copyList = new ArrayList();
        // Gathers same-named functions from each supertype's member scope, using
        // LookupSource.FOR_ALREADY_TRACKED.
        for (TypeRef supertype : (Collection<TypeRef>) this.propertiesByName.invoke()) {
            copyList.addAll(supertype.getMemberScope().getContributedFunctions(name, LookupSource.FOR_ALREADY_TRACKED));
        }
        TaskContext taskContext = this.context;
        // Additional members are appended to arrayList before the copy is taken, so they are among
        // the members passed to resolveOverrides.
        arrayList.addAll(((ParserConfig) taskContext.components).additionalMembers.getFunctions(name, this.containerContext));
        // resolveOverrides reads this copy while its ResultCollector appends results to arrayList,
        // so the list being read is not the one that grows.
        ArrayList copy = new ArrayList(arrayList);
        ((KeyComparator) ((ParserConfig) taskContext.components).typeChecker).typeCache.resolveOverrides(name, copyList, copy, this.containerContext, new ResultCollector(arrayList, 0));
    }

    @Override
    public final void computeNonDeclaredProperties(ArrayList arrayList, Identifier name) {
        ArrayList copyList = new ArrayList();
        for (TypeRef supertype : (Collection<TypeRef>) this.propertiesByName.invoke()) {
            copyList.addAll(supertype.getMemberScope().getContributedVariables(name, LookupSource.FOR_ALREADY_TRACKED));
        }
        // Same steps as for functions, but without additional members.
        ArrayList copy = new ArrayList(arrayList);
        ((KeyComparator) ((ParserConfig) this.context.components).typeChecker).typeCache.resolveOverrides(name, copyList, copy, this.containerContext, new ResultCollector(arrayList, 0));
    }

    /**
     * Builds the nested class id under this class's own classId.
     */
    @Override
    public final TypeNode createClassId(Identifier name) {
        name.getClass();
        return this.containerContext.classId.createNested(name);
    }

    @Override
    public final Set getNonDeclaredClassifierNames() {
        Iterable iterable = (Iterable) this.containerContext.supertypes.compute();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Set f = ((TypeRef) it.next()).getMemberScope().getClassifierNames();
            // If any supertype scope reports null for its classifier names, the whole result is
            // null rather than a partial set.
            if (f != null) {
                MutableCollections.addAll(linkedHashSet, f);
            } else {
                return null;
            }
        }
        return linkedHashSet;
    }

    @Override
    public final Set getNonDeclaredFunctionNames() {
        DeserializedClass g1 = this.containerContext;
        Iterable iterable = (Iterable) g1.supertypes.compute();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            MutableCollections.addAll(linkedHashSet, ((TypeRef) it.next()).getMemberScope().getFunctionNames());
        }
        // Names of this class's additional members are added after the supertypes' names.
        linkedHashSet.addAll(((ParserConfig) this.context.components).additionalMembers.getFunctionNames(g1));
        return linkedHashSet;
    }

    @Override
    public final Set getNonDeclaredVariableNames() {
        Iterable iterable = (Iterable) this.containerContext.supertypes.compute();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            MutableCollections.addAll(linkedHashSet, ((TypeRef) it.next()).getMemberScope().getVariableNames());
        }
        return linkedHashSet;
    }

    @Override
    public final boolean isDeclaredFunctionAvailable(ReceiverAwareDescriptor function) {
        return ((ParserConfig) this.context.components).declarationFilter.isFunctionAvailable(this.containerContext, function);
    }

    public final void recordLookup(Identifier name, LookupSource location) {
        name.getClass();
        location.getClass();
        ((ParserConfig) this.context.components).lookupTracker.getClass();
        this.containerContext.getClass();
    }
}
