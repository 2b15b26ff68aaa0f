/*
 * Wraps one Logger reference, set once at construction, with no behaviour of its own.
 */
package app.core;

/**
 * The logger AppAccessRepository receives as its third argument (SwitchingProvider case 55).
 */
public final class AccessLogger {
    public final Logger logger;

    public AccessLogger(Logger logger) {
        this.logger = logger;
    }
}
