/*
 * Lists logging severities from DEBUG up to ERROR, followed by OFF.
 */
package app.core;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    OFF
}
