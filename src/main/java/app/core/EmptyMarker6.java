/*
 * Marker type with no members; it only implements Marker.
 */
package app.core;

public final class EmptyMarker6 implements Marker {
}
