/*
 * Declares a ResultTransformer subtype that adds no members of its own.
 */
package app.core;

public interface MarkerInterface6 extends ResultTransformer {
}
