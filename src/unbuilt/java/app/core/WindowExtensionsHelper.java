/*
 * Gives access to the platform WindowLayoutComponent through a shared lazy value. It also offers a
 * guard that runs an availability check and turns a missing class or method into false.
 */
package app.core;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.jvm.functions.Function0;

public abstract class WindowExtensionsHelper {
   public static final LazyValue windowLayoutComponentLazy = LazyFactory.create(WindowLayoutComponentProvider.INSTANCE);

   public static boolean checkAvailability(Function0 check) {
      try {
         // the check may throw these checked exceptions without declaring them
         if (false) {
            throw (ClassNotFoundException)null;
         }
         if (false) {
            throw (NoSuchMethodException)null;
         }
         // Any other exception from the check propagates, and a null result fails on unboxing with
         // a NullPointerException.
         return (Boolean)check.invoke();
      } catch (ClassNotFoundException | NoSuchMethodException e) {
         return false;
      }
   }

   /**
    * Every caller reads the component from the same static LazyValue, which
    * WindowLayoutComponentProvider.INSTANCE supplies.
    */
   public static WindowLayoutComponent getWindowLayoutComponent() {
      return (WindowLayoutComponent)windowLayoutComponentLazy.getValue();
   }
}
