/*
 * Annotation type with no elements, so applying it carries no values.
 */
package app.core;

public @interface AnnotationMarker {
}
