/*
 * Shared instance of the memberless NoValueAnnotation annotation type.
 */
package app.core;

public final class EmptyAnnotation implements NoValueAnnotation {
    public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

    @Override
    public final Class annotationType() {
        return NoValueAnnotation.class;
    }

    @Override
    public final boolean equals(Object other) {
        // With no members, the Annotation contract makes any two NoValueAnnotation instances equal
        // and gives a hash of 0.
        return other instanceof NoValueAnnotation;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + NoValueAnnotation.class.getName() + "()";
    }
}
