/*
 * Callback with one method that receives a ResultPayload.
 */
package app.core;

public interface ResultListener2 {
   void onResult(ResultPayload payload);
}
