/*
 * Marker interface with no members; it adds a type and nothing else.
 */
package app.core;

public interface Tagged2 {
}
