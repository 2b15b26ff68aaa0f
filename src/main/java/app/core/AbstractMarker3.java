/*
 * Abstract class with no members; subclasses inherit no state or behaviour from it.
 */
package app.core;

public abstract class AbstractMarker3 {
}
