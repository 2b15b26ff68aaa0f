/*
 * Supplies a ProviderTarget through one shared INSTANCE: the constructor wraps a new
 * ProviderTarget in a ConstantSupplier, and get returns that supplier's instance field cast back
 * to ProviderTarget.
 */
package app.core;

public final class SingletonProvider5 implements Provider {
   public static final SingletonProvider5 INSTANCE;
   public final ConstantSupplier delegate;

   static {
      SingletonProvider5 instance = new SingletonProvider5();
      INSTANCE = instance;
   }

   public SingletonProvider5() {
      ProviderTarget target = new ProviderTarget();
      this.delegate = new ConstantSupplier(target);
   }

   @Override
   public final Object get() {
      return (ProviderTarget)this.delegate.instance;
   }
}
