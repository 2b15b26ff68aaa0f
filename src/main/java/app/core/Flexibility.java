/*
 * An enum with two flexible cases, lower and upper, and one inflexible case.
 */
package app.core;

public enum Flexibility {
    FLEXIBLE_LOWER,
    FLEXIBLE_UPPER,
    INFLEXIBLE
}
