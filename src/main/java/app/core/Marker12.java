/*
 * Empty interface that only extends Kotlin's KMappedMarker marker interface.
 */
package app.core;

public interface Marker12 extends kotlin.jvm.internal.markers.KMappedMarker {
}
