/*
 * Callback that receives a single Result through onResult.
 */
package app.core;

public interface ResultCallback6 {
    void onResult(Result result);
}
