/*
 * Wraps a MemberScope and forwards lookups to it in one of two modes fixed at construction. In
 * mode 0 the scope comes lazily from a LazyDelegate built from an ObservableSource and a wrapped
 * function, and results are returned unchanged. In mode 1 the scope is held directly, and
 * variable, function and class-descriptor results are narrowed with
 * OverrideFilters.selectMostSpecific. getDelegate turns the stored object into a scope, and every
 * lookup goes through it.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopeDelegate implements MemberScope {
    public final Object delegate;
    /**
     * 0 for the lazy form and 1 for a directly held scope; any value other than 0 takes the
     * filtering branches.
     */
    public final int mode;

    public ScopeDelegate(MemberScope memberScope) {
        this.mode = 1;
        this.delegate = memberScope;
    }

    public ScopeDelegate(ObservableSource source, Function0 function0) {
        this.mode = 0;
        // getClass acts as a null check on source before it is captured by the LazyDelegate.
        source.getClass();
        FunctionWrapper wrapper = new FunctionWrapper(1, function0);
        this.delegate = new LazyDelegate(source, wrapper);
    }

    @Override
    public Collection getContributedVariables(KeyCodec name, LookupLocation location) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes results through unfiltered; mode 1 keeps only the most specific
                // ones as judged by VARIABLE_SELECTOR.
                return getVariables(name, location);
            default:
                name.getClass();
                return OverrideFilters.selectMostSpecific(getVariables(name, location), DescriptorSelectors.VARIABLE_SELECTOR);
        }
    }

    @Override
    public Collection getContributedFunctions(KeyCodec name, LookupLocation location) {
        switch (this.mode) {
            case 0:
                return getFunctions(name, location);
            default:
                name.getClass();
                // Same split as for variables, with FUNCTION_SELECTOR choosing among the
                // overrides.
                return OverrideFilters.selectMostSpecific(getFunctions(name, location), DescriptorSelectors.FUNCTION_SELECTOR);
        }
    }

    @Override
    public final Set getFunctionNames() {
        return getDelegate().getFunctionNames();
    }

    @Override
    public final Set getClassifierNames() {
        return getDelegate().getClassifierNames();
    }

    @Override
    public final Set getVariableNames() {
        return getDelegate().getVariableNames();
    }

    @Override
    public final TypeNode getContributedClassifier(KeyCodec name, LookupLocation location) {
        // Classifier lookups are never filtered in either mode, and both arguments must be
        // non-null.
        name.getClass();
        location.getClass();
        return getDelegate().getContributedClassifier(name, location);
    }

    /**
     * Follows the delegate through any nested ScopeDelegate wrappers and returns the first scope
     * that is not itself a ScopeDelegate.
     */
    public final MemberScope getWorkerScope() {
        MemberScope current = getDelegate();
        if (!(current instanceof ScopeDelegate)) {
            return getDelegate();
        }
        MemberScope inner = getDelegate();
        inner.getClass();
        return ((ScopeDelegate) inner).getWorkerScope();
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        switch (this.mode) {
            case 0:
                return getDescriptors(kindFilter, nameFilter);
            default:
                kindFilter.getClass();
                // Only ClassDescriptor entries go through selectMostSpecific with
                // isTypeParameterOwner; every other descriptor passes through unchanged, and the
                // two groups are combined with CollectionsKt.V.
                Iterable iterable = (Iterable) getDescriptors(kindFilter, nameFilter);
                Collection classDescriptors = new ArrayList();
                Collection otherDescriptors = new ArrayList();
                for (Object next : iterable) {
                    if (((ParameterInfo) next) instanceof ClassDescriptor) {
                        classDescriptors.add(next);
                    } else {
                        otherDescriptors.add(next);
                    }
                }
                return CollectionsKt.V(OverrideFilters.selectMostSpecific(classDescriptors, KotlinTypePredicate.isTypeParameterOwner), otherDescriptors);
        }
    }

    public final Collection getDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        return getDelegate().getContributedDescriptors(kindFilter, nameFilter);
    }

    public final Collection getVariables(KeyCodec name, LookupLocation location) {
        name.getClass();
        return getDelegate().getContributedVariables(name, location);
    }

    public final Collection getFunctions(KeyCodec name, LookupLocation location) {
        name.getClass();
        return getDelegate().getContributedFunctions(name, location);
    }

    /**
     * Mode 0 calls invoke on the LazyDelegate each time a scope is needed; mode 1 returns the
     * stored scope.
     */
    public final MemberScope getDelegate() {
        switch (this.mode) {
            case 0:
                return (MemberScope) ((LazyDelegate) this.delegate).invoke();
            default:
                return (MemberScope) this.delegate;
        }
    }
}
