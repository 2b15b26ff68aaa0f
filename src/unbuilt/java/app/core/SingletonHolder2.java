/*
 * Resolves one RegistryState when the class initializes: it reuses InitRegistry.instance if
 * already set, otherwise creates and publishes a new one, all while holding the InitRegistry class
 * lock, and then keeps it in instance.
 */
package app.core;

public abstract class SingletonHolder2 {
   public static final RegistryState instance;

   static {
      // creates the shared state once and publishes it on the registry
      Class<InitRegistry> lock = InitRegistry.class;
      RegistryState state;
      synchronized (lock) {
         // Reading inside the lock means a state already published under that lock is reused, not
         // replaced.
         state = InitRegistry.instance;
         if (state == null) {
            state = new RegistryState();
            synchronized (lock) {
               if (InitRegistry.instance != null) {
                  throw new IllegalStateException("init() already called");
               }
               InitRegistry.instance = state;
            }
         }
      }
      instance = state;
   }
}
