/*
 * Lists five thread states; the constructor takes no arguments and sets nothing.
 */
package app.core;

public enum ThreadState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    ThreadState() {
    }
}
