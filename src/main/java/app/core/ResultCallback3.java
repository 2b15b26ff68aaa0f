/*
 * Callback that receives an integer code and a message for one result.
 */
package app.core;

public interface ResultCallback3 {
    void onResult(int code, String message);
}
