/*
 * A marker subtype of RenderSource that declares no members of its own.
 */
package app.core;

public interface RenderSourceMarker extends RenderSource {
}
