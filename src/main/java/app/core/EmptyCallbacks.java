/*
 * Offers static onStart and onStop hooks that do nothing when called.
 */
package app.core;

public abstract class EmptyCallbacks {
   public static void onStart() {
   }

   public static void onStop() {
   }
}
