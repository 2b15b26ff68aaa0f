/*
 * Provides shared WrappedCallbackState constants for the eight primitive type kinds, from BOOLEAN
 * to DOUBLE. They are built once when the class loads and shared by every reader, and toString
 * hands the description to ErrorConsumer4.describe.
 */
package app.core;

public abstract class PrimitiveType {
   public static final WrappedCallbackState booleanType = new WrappedCallbackState(TypeKind.BOOLEAN);
   public static final WrappedCallbackState charType = new WrappedCallbackState(TypeKind.CHAR);
   public static final WrappedCallbackState byteType = new WrappedCallbackState(TypeKind.BYTE);
   public static final WrappedCallbackState shortType = new WrappedCallbackState(TypeKind.SHORT);
   public static final WrappedCallbackState intType = new WrappedCallbackState(TypeKind.INT);
   public static final WrappedCallbackState floatType = new WrappedCallbackState(TypeKind.FLOAT);
   public static final WrappedCallbackState longType = new WrappedCallbackState(TypeKind.LONG);
   public static final WrappedCallbackState doubleType = new WrappedCallbackState(TypeKind.DOUBLE);

   @Override
   public final String toString() {
      return ErrorConsumer4.describe(this);
   }
}
