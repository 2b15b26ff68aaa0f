package app.core;

/**
 * Empty interface that adds no methods to the types implementing it.
 */
public interface MarkerInterface7 {
}
