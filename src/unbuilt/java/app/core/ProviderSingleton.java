/*
 * Shared provider: get returns the value held by a ConstantSupplier, which is built around a new
 * ProvidedValue when the instance is created.
 */
package app.core;

public final class ProviderSingleton implements Provider {
   public final ConstantSupplier lazyValue = new ConstantSupplier(new ProvidedValue());
   public static final ProviderSingleton INSTANCE;

   @Override
   public Object get() {
      return (ProvidedValue)this.lazyValue.instance;
   }

   public ProviderSingleton() {
   }

   static {
      ProviderSingleton instance = new ProviderSingleton();
      INSTANCE = instance;
   }
}
