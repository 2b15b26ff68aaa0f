/*
 * Marker interface over ValueSetterBase that adds no members of its own.
 */
package app.core;

public interface ValueSetter extends ValueSetterBase {
}
