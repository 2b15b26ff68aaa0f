/*
 * Empty interface that declares no members; only the type itself is added.
 */
package app.core;

public interface Marker4 {
}
