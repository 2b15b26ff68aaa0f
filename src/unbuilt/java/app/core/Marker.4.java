/*
 * Declares an annotation type with no elements; lacking a @Retention, it keeps the default
 * class-file retention.
 */
package app.core;

public @interface Marker {}
