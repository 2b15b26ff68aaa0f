/*
 * Empty abstract class with no members; it can only be used through subclasses.
 */
package app.core;

public abstract class ConfigBase {
}
