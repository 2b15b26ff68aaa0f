/*
 * A marker type that only extends Sentinel2 and declares nothing of its own.
 */
package app.core;

public interface CodecMarker extends Sentinel2 {
}
