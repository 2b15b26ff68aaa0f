/*
 * An empty interface that declares no methods, serving only as a type to implement.
 */
package app.core;

public interface PlaceholderInterface {}
