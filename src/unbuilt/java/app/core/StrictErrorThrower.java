/*
 * A value setter whose set always throws an error built from the target. Loading the class
 * registers a settings key entry that wraps a nested entry with index 2.
 */
package app.core;

public final class StrictErrorThrower implements ValueSetter {
   public static final StrictErrorThrower INSTANCE = new StrictErrorThrower();

   static {
      Class<SettingsKey> keyClass = SettingsKey.class;
      MapCollectionUtil.register(MapCollectionUtil.entry(SettingsKey.class, MapCollectionUtil.withIndex(MapCollectionUtil.entry(keyClass, new FixedIntWrapper(1)), 2)));
   }

   @Override
   public final void set(Object target, Object value) {
      throw ErrorFactory.create(target);
   }
}
