/*
 * Two positions, middle and end, each with no data of its own.
 */
package app.core;

public enum FastBrainPosition {
    FAST_BRAIN_MIDDLE,
    FAST_BRAIN_END;
}
