/*
 * Lists three alert levels a caller can choose from: warning, error and hidden.
 */
package app.core;

public enum AlertLevel {
    WARNING,
    ERROR,
    HIDDEN
}
