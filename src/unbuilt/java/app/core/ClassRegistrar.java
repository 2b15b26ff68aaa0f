/*
 * Loading this class registers a SettingsKey wrapper built with FixedIntWrapper(1); set always
 * throws the exception HashUtil creates for the target.
 */
package app.core;

public final class ClassRegistrar implements ValueSetter {
   public static final ClassRegistrar INSTANCE = new ClassRegistrar();

   @Override
   public final void set(Object thiz, Object value) {
      throw HashUtil.createException(thiz);
   }

   static {
      Helpers.register(Helpers.wrap(SettingsKey.class, new FixedIntWrapper(1)));
   }
}
