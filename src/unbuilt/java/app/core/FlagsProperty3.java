/*
 * Singleton property accessor whose get casts the receiver to FlagsOwner and returns its flags
 * field; the constructor only forwards its arguments.
 */
package app.core;

public final class FlagsProperty3 extends NoReceiverProperty {
   public static final FlagsProperty3 INSTANCE = new FlagsProperty3(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

   @Override
   public final Object get(Object receiver) {
      return ((FlagsOwner)receiver).flags;
   }

   public FlagsProperty3(Class ownerClass, String name, String signature, int flags) {
      super(ownerClass, name, signature, flags);
   }
}
