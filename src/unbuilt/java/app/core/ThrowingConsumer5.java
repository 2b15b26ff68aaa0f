/*
 * Singleton ValueSetter whose set never stores the value: every call throws the failure that
 * HashUtil.toFailure builds from the target. The static block runs a three-level MapCollectionUtil
 * chain once, when the class loads.
 */
package app.core;

public final class ThrowingConsumer5 implements ValueSetter {
   public static final ThrowingConsumer5 INSTANCE = new ThrowingConsumer5();

   static {
      MapCollectionUtil.finish(MapCollectionUtil.withType(SettingsKey.class, MapCollectionUtil.withOrder(MapCollectionUtil.withType(SettingsKey.class, MapCollectionUtil.withOrder(MapCollectionUtil.withType(SettingsKey.class, new FixedIntWrapper(1)), 2)), 3)));
   }

   @Override
   public final void set(Object target, Object value) {
      throw HashUtil.toFailure(target);
   }
}
