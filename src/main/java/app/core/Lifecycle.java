/*
 * Declares start, stop and release callbacks; this interface enforces no call order.
 */
package app.core;

public interface Lifecycle {
   void onStart();

   void onStop();

   void onRelease();
}
