/*
 * Kinds of class declaration; isTerminal is true only for OBJECT and ENUM_ENTRY.
 */
package app.core;

public enum ClassKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT;

    public final boolean isTerminal() {
        return this == OBJECT || this == ENUM_ENTRY;
    }
}
