/*
 * Three transition modes, with ordinals 0 to 2 in declaration order.
 */
package app.core;

/**
 * Declaration order fixes ordinal(); reordering changes any ordinal-based mapping.
 */
public enum TransitionMode {
    HIDE,
    SHOW_AND_STAY,
    SHOW_AND_MOVE
}
