/*
 * Value setter that always fails. set throws the error that HashUtil.errorFor builds for the
 * target, so it never stores a value. Loading the class registers, through MapCollectionUtil, a
 * nested forType and atPosition chain over SettingsKey that ends in a FixedIntWrapper of 1.
 */
package app.core;

public final class ThrowingFunction implements ValueSetter {
   public static final ThrowingFunction INSTANCE = new ThrowingFunction();

   static {
      Class innerType = SettingsKey.class;
      Class middleType = SettingsKey.class;
      MapCollectionUtil.register(MapCollectionUtil.forType(SettingsKey.class, MapCollectionUtil.atPosition(MapCollectionUtil.forType(middleType, MapCollectionUtil.atPosition(MapCollectionUtil.forType(innerType, new FixedIntWrapper(1)), 2)), 3)));
   }

   @Override
   public void set(Object target, Object value) {
      throw HashUtil.errorFor(target);
   }
}
