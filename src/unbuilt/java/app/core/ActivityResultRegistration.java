/*
 * Registers an activity-result launcher when register() runs and hands it out through a shared
 * AtomicReference. register() asks the activity field for a fresh result key, applies the factory
 * with a null argument to get a ResultRegistry, registers the stored contract and callback under
 * that key, and stores the returned launcher in launcherRef. Code holding the same reference finds
 * this launcher only after register() has run.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultRegistration extends PreAttachListener {
   public final androidx.fragment.app.l activity;
   public final RegistryProvider factory;
   public final AtomicReference launcherRef;
   public final ResultContract contract;
   public final Sink callback;

   public ActivityResultRegistration(androidx.fragment.app.l activity, RegistryProvider factory, AtomicReference launcherRef, ResultContract contract, Sink callback) {
      super();
      this.activity = activity;
      this.factory = factory;
      this.launcherRef = launcherRef;
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public void register() {
      androidx.fragment.app.l activity = this.activity;
      String key = activity.generateActivityResultKey();
      RegistryProvider policy = this.factory;

      ResultRegistry registry = (ResultRegistry)policy.apply(null);

      ResultLauncher launcher = registry.registerLauncher(key, activity, this.contract, this.callback);
      this.launcherRef.set(launcher);
   }
}
