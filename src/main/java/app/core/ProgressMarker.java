/*
 * Empty interface, so implementing it adds a type but no behaviour.
 */
package app.core;

public interface ProgressMarker {
}
