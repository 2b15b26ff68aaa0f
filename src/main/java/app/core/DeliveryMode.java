/*
 * Enumerates three message delivery guarantees: at most once, exactly once, at least once.
 */
package app.core;

public enum DeliveryMode {
    AT_MOST_ONCE,
    EXACTLY_ONCE,
    AT_LEAST_ONCE;
}
