/*
 * Callback for a start, finish or cancel event, each given a string.
 */
package app.core;

public interface ProgressCallback2 {
    void onCancel(String str);

    void onFinish(String str);

    void onStart(String str);
}
