/*
 * Key that identifies a ClassLoader by identity while holding it only weakly, so the key does not
 * keep the loader alive. The hash is fixed when the key is built, and equality compares the
 * current referents.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey {
    public final int loaderHash;
    public final WeakReference<ClassLoader> loaderRef;

    public ClassLoaderKey(ClassLoader classLoader) {
        // getClass() on a null loader throws NullPointerException, so a key is never built around
        // null.
        classLoader.getClass();
        this.loaderRef = new WeakReference<>(classLoader);
        // The identity hash is computed once, here, so hashCode stays the same even after the
        // loader is collected.
        this.loaderHash = System.identityHashCode(classLoader);
    }

    @Override
    public final boolean equals(Object o) {
        // Referents are compared with ==, so two keys whose loaders have both been collected
        // compare equal (null == null).
        return (o instanceof ClassLoaderKey) && this.loaderRef.get() == ((ClassLoaderKey) o).loaderRef.get();
    }

    @Override
    public final int hashCode() {
        return this.loaderHash;
    }

    @Override
    public final String toString() {
        ClassLoader classLoader = this.loaderRef.get();
        if (classLoader != null) {
            String text = classLoader.toString();
            if (text != null) {
                return text;
            }
        }
        // Used when the loader has been collected or its own toString gives null.
        return "<null>";
    }
}
