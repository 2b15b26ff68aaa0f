/*
 * A callback that receives a TaskId together with a boolean result flag.
 */
package app.core;

public interface ActionListener {
    void onResult(TaskId taskId, boolean flag);
}
