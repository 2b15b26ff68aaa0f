/*
 * Singleton provider: class initialization creates one ConfigFlagsImpl, and every get returns that
 * same instance. ensureInitialized only forces that initialization.
 */
package app.core;

public final class LazyConfigFlagsHolder implements Provider {
  
  public static final LazyConfigFlagsHolder INSTANCE;

  public final ConstantSupplier provider;
  static {
      INSTANCE = new LazyConfigFlagsHolder();
  }

  public LazyConfigFlagsHolder() {
      ConfigFlagsImpl impl = new ConfigFlagsImpl();
      this.provider = new ConstantSupplier(impl);
  }
  
  public static void ensureInitialized() {
      INSTANCE.get();
  }

  @Override
  public Object get() {
      return (ConfigFlagsImpl) this.provider.instance;
  }
}
