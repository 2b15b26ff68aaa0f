/*
 * A value setter whose set always throws an error built from the target; loading the class
 * registers a settings key entry.
 */
package app.core;

public final class ErrorThrower implements ValueSetter {
   public static final ErrorThrower INSTANCE = new ErrorThrower();

   static {
      MapCollectionUtil.register(MapCollectionUtil.entry(SettingsKey.class, new FixedIntWrapper(1)));
   }

   @Override
   public final void set(Object target, Object value) {
      throw ErrorFactory.create(target);
   }
}
