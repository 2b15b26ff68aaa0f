/*
 * Empty abstract base type with no members; it exists only to be subclassed.
 */
package app.core;

public abstract class AbstractComponent {}
