/*
 * Four visibility levels, declared from PUBLIC to PRIVATE in that order.
 */
package app.core;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    Visibility() {
    }
}
