/*
 * Lists the four choices for which horizontal edges apply: left, right, both or none.
 */
package app.core;

public enum EdgeSide {
    LEFT,
    RIGHT,
    BOTH,
    NONE;
}
