package app.core;

/**
 * Empty interface used as a type tag.
 */
public interface Marker5 {
}
