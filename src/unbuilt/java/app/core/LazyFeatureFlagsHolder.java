/*
 * Singleton provider: class initialization creates one FeatureFlagsImpl, and every get returns
 * that same instance. ensureInitialized only forces that initialization.
 */
package app.core;

public final class LazyFeatureFlagsHolder implements Provider {
  
  public static final LazyFeatureFlagsHolder INSTANCE;

  public final ConstantSupplier provider;
  static {
      INSTANCE = new LazyFeatureFlagsHolder();
  }

  public LazyFeatureFlagsHolder() {
      FeatureFlagsImpl impl = new FeatureFlagsImpl();
      this.provider = new ConstantSupplier(impl);
  }
  
  public static void ensureInitialized() {
      INSTANCE.get();
  }

  @Override
  public Object get() {
      return (FeatureFlagsImpl) this.provider.instance;
  }
}
