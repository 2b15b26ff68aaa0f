/*
 * Loading this class registers a SettingsKey wrapper around a FixedIntWrapper(1) wrapper repeated
 * twice; set always throws the exception HashUtil creates for the target.
 */
package app.core;

public final class SerializerRegistrar implements ValueSetter {
   public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

   @Override
   public final void set(Object thiz, Object value) {
      throw HashUtil.createException(thiz);
   }

   static {
      Class<SettingsKey> keyClass = SettingsKey.class;
      Helpers.register(Helpers.wrap(SettingsKey.class, Helpers.repeat(Helpers.wrap(keyClass, new FixedIntWrapper(1)), 2)));
   }
}
