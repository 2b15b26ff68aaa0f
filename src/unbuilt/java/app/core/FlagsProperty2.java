/*
 * Property reference whose get reads the flags field of a MetadataElement; FLAGS_PROPERTY is its
 * shared instance.
 */
package app.core;

public final class FlagsProperty2 extends NoReceiverProperty {
   public static final FlagsProperty2 FLAGS_PROPERTY = new FlagsProperty2(MetadataElement.class, "flags", "getFlags$kotlin_metadata()I", 0);

   @Override
   public final Object get(Object receiver) {
      // A receiver of any other type throws ClassCastException.
      return ((MetadataElement) receiver).flags;
   }

   public FlagsProperty2(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
