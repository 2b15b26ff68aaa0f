/*
 * Enum with two constants, JAVA and KOTLIN, with ordinals 0 and 1.
 */
package app.core;

public enum SourceLanguage {
    JAVA,
    KOTLIN,
}
