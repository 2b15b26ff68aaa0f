/*
 * Declares a callback that receives a CallbackResult through onEvent.
 */
package app.core;

public interface ResultCallback4 {
    void onEvent(CallbackResult callbackResult);
}
