/*
 * Marker interface declaring no members; implementing it adds only the type.
 */
package app.core;

public interface Sentinel2 {
}
