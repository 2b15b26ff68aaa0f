/*
 * Enumerates three logging modes, pretty, debug and none; the constants carry no data.
 */
package app.core;

public enum LogMode {
    PRETTY,
    DEBUG,
    NONE;

    LogMode() {
    }
}
