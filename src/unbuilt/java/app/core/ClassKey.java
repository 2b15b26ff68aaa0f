/*
 * Pairs a Java class with a header. Equality and hashing use only the class, so two keys for the
 * same class are equal whatever their headers.
 */
package app.core;

public final class ClassKey {
    public final Class<?> javaClass;
    public final ClassHeader header;

    public ClassKey(Class<?> javaClass, ClassHeader header) {
        this.javaClass = javaClass;
        this.header = header;
    }

    public final String getClassFilePath() {
        // Turns the binary class name into a resource path: a.b.C becomes a/b/C.class, and a
        // nested class a.b.C$D becomes a/b/C$D.class.
        String path = this.javaClass.getName().replace('.', '/');
        return path.concat(".class");
    }

    @Override
    public final boolean equals(Object obj) {
        // Only the class is compared, so the header plays no part in map or set lookups.
        return (obj instanceof ClassKey) && this.javaClass.equals(((ClassKey) obj).javaClass);
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return ClassKey.class.getName() + ": " + this.javaClass;
    }
}
