/*
 * Abstract base for eg5 implementations. It computes its supertypes lazily through
 * StorageLazyValue and defines equality by classifier. hashCode caches its result. equals compares
 * hashes, parameter counts and classifiers before handing the final decision to the subclass's
 * isSameSignature.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public abstract class CachedSignature implements eg5 {
    public final StorageLazyValue supertypes;
    public int cachedHash;

    public CachedSignature(u03 kotlinType) {
        kotlinType.getClass();
        IndexedSupplier supplier = new IndexedSupplier(1, this);
        IndexedCallback callback = new IndexedCallback(5, this);
        // Supertypes are not computed here. StorageLazyValue holds the supplier and callback, and
        // d() later invokes it to get a SupertypeSnapshot.
        this.supertypes = new StorageLazyValue(kotlinType, supplier, callback);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof eg5)) {
            return false;
        }
        eg5 other = (eg5) obj;
        // Equal objects must have equal hash codes, so comparing hashes first rejects most
        // mismatches before any classifier is read.
        if (obj.hashCode() == hashCode() && other.getParameters().size() == getParameters().size()) {
            TypeNode classifier = c();
            TypeNode otherClassifier = other.c();
            if (otherClassifier == null) {
                return false;
            }
            // A classifier for which ErrorChecks.isError or q61.n holds never compares equal to
            // another object.
            if (!(ErrorChecks.isError(classifier) || q61.n(classifier))
                    && !(ErrorChecks.isError(otherClassifier) || q61.n(otherClassifier))) {
                return isSameSignature(otherClassifier);
            }
        }
        return false;
    }

    @Override
    public final List d() {
        return ((SupertypeSnapshot) this.supertypes.invoke()).types;
    }

    @Override
    public final int hashCode() {
        int cached = this.cachedHash;
        // 0 marks the value as not yet computed, so a real hash of 0 is recomputed on every call
        // but still comes out the same.
        if (cached != 0) {
            return cached;
        }
        TypeNode classifier = c();
        // These classifiers use the identity hash, which fits equals treating them as unequal to
        // any other object.
        int hash = (ErrorChecks.isError(classifier) || q61.n(classifier)) ? System.identityHashCode(this) : q61.g(classifier).a.hashCode();
        this.cachedHash = hash;
        return hash;
    }

    public List normalizeList(List list) {
        // getClass() makes a null list throw; otherwise the list is returned as is.
        list.getClass();
        return list;
    }

    public abstract Collection getOverloads();

    public abstract KotlinType2 getReturnType2();

    public abstract ValueMapper getVisibility();

    public abstract boolean isSameSignature(TypeNode typeNode);
}
