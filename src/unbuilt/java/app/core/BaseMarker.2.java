/*
 * Empty abstract base class with no state or methods; it can only be subclassed.
 */
package app.core;

public abstract class BaseMarker {
}
