/*
 * Empty interface that only extends BaseMarker, adding no members of its own.
 */
package app.core;

public interface Tagged4 extends BaseMarker {
}
