/*
 * Declares a one-method callback that receives a ResultData value.
 */
package app.core;

public interface ResultCallback {
   void onResult(ResultData resultData);
}
