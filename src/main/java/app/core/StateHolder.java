/*
 * Reads an int[] state, reacts to a new one, and jumps to the current one.
 */
package app.core;

public interface StateHolder {
    int[] getState();

    boolean onStateChange(int[] iArr);

    void jumpToCurrentState();
}
