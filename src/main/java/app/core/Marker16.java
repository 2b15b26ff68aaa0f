/*
 * Interface with no members, serving purely as a type marker.
 */
package app.core;

public interface Marker16 {
    // empty
}
