/*
 * Declares three named modes, none, all JSON objects and polymorphic, with no behavior of their
 * own.
 */
package app.core;

public enum JsonTypeMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC
}
