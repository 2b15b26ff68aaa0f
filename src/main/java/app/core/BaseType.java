/*
 * Abstract base type with no members, for other types to extend.
 */
package app.core;

public abstract class BaseType {
}
