/*
 * Declares an empty interface that only extends Sentinel2 and adds no methods.
 */
package app.core;

public interface MarkerExtension extends Sentinel2 {
}
