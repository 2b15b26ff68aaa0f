/*
 * Represents an intersection of types as a type constructor whose overridden descriptors are the
 * given types. The constructor copies the types into a LinkedHashSet, which drops duplicates and
 * keeps first-seen order, and caches the set's hash. Equality, hashing, rendering and the member
 * scope all come from that set.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IntersectionTypeNode implements TypeConstructorContract, IntersectionTypeMarker {
    public TypeRef originalType;
    public final LinkedHashSet intersectedTypes;
    /**
     * Computed once; this class never changes the set after construction, so the cached value
     * stays consistent with equals.
     */
    public final int cachedHashCode;

    public IntersectionTypeNode(AbstractCollection abstractCollection) {
        abstractCollection.isEmpty();
        LinkedHashSet linkedHashSet = new LinkedHashSet(abstractCollection);
        this.intersectedTypes = linkedHashSet;
        this.cachedHashCode = linkedHashSet.hashCode();
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final TypeNode getReturnType() {
        return null;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        return this.intersectedTypes;
    }

    public final SimpleTypeRef createMemberScope() {
        TypeAttributeSet.Companion.getClass();
        return TypeFactory.createSimpleType(TypeAttributeSet.EMPTY, this, EmptyCollections.EMPTY_LIST, false, ConfigHelper.createScope("member scope for intersection type", this.intersectedTypes), new DispatchLambda(12, this));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntersectionTypeNode)) {
            return false;
        }
        // Set equality ignores order, so intersections that list the same types in different
        // orders are equal.
        return this.intersectedTypes.equals(((IntersectionTypeNode) obj).intersectedTypes);
    }

    public final String renderWith(Function1 function1) {
        function1.getClass();
        SelectorComparator comparator = new SelectorComparator(1, function1);
        // The set is passed to e0 with a comparator built from the given function, and the result
        // is passed with ' & ', '{', '}' and a per-type lambda to the collection helper.
        return CollectionsKt.M((Iterable) CollectionsKt.e0(this.intersectedTypes, comparator), " & ", "{", "}", new DispatchLambda(11, function1), 24);
    }

    @Override
    public final List getParameters() {
        return EmptyCollections.EMPTY_LIST;
    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final SubjectState getId() {
        // Takes the id from the first type's constructor, so the set must not be empty or next()
        // throws NoSuchElementException.
        SubjectState subjectState = ((TypeRef) this.intersectedTypes.iterator().next()).getConstructor().getId();
        subjectState.getClass();
        return subjectState;
    }

    @Override
    public final String toString() {
        return renderWith(TypeRenderers.DEFAULT);
    }
}
