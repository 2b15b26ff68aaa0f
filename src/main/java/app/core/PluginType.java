/*
 * Five plugin kinds, with ordinals following declaration order.
 */
package app.core;

public enum PluginType {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe
}
