/*
 * Three states with ordinals 0 to 2: NotInited, Visible, Pressed.
 */
package app.core;

public enum VisibilityState {
    NotInited,
    Visible,
    Pressed
}
