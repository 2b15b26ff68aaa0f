/*
 * Singleton ValueSetter whose set ignores the value and always throws the failure that
 * HashUtil.toFailure builds from the target. The static block runs a two-level MapCollectionUtil
 * chain once, when the class loads.
 */
package app.core;

public final class ThrowingSingletonConsumer implements ValueSetter {
   public static final ThrowingSingletonConsumer INSTANCE = new ThrowingSingletonConsumer();

   static {
      MapCollectionUtil.finish(MapCollectionUtil.withType(SettingsKey.class, MapCollectionUtil.withOrder(MapCollectionUtil.withType(SettingsKey.class, new FixedIntWrapper(1)), 2)));
   }

   @Override
   public final void set(Object target, Object value) {
      throw HashUtil.toFailure(target);
   }
}
