/*
 * Extends BaseLookup without adding any methods of its own.
 */
package app.core;

public interface ExtendedLookup extends BaseLookup {
}
