/*
 * Marker interface extending BaseMarker without declaring any members of its own.
 */
package app.core;

public interface ExtendedMarker extends BaseMarker {
}
