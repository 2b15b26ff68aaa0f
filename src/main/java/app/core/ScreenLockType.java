/*
 * Three screen lock modes: none, lock and pulse.
 */
package app.core;

public enum ScreenLockType {
    None,
    Lock,
    Pulse
}
