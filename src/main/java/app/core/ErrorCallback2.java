/*
 * Callback that receives a Throwable through its one onError method.
 */
package app.core;

public interface ErrorCallback2 {
   void onError(Throwable error);
}
