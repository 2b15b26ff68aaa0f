/*
 * Declares a one-shot and a repeating schedule call, each taking a delay and a Callback3.
 */
package app.core;

public interface Priority {
    void schedule(long initialDelay, Callback3 callback);

    void scheduleRepeating(long delay, Callback3 callback);
}
