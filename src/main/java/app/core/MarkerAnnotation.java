/*
 * Declares an annotation type with no elements, used only as a marker.
 */
package app.core;

public @interface MarkerAnnotation {
}
