/*
 * Type joining PathElement and DrawContent without members of its own.
 */
package app.core;

public interface TypedShape extends PathElement, DrawContent {
}
