/*
 * Type constructor for an error type. It is never final, has no supertypes or parameters, and
 * always returns the shared error class as its declaration and the shared built-ins. Its message,
 * which toString also returns, fills the ErrorKind's format string with the arguments and wraps
 * the result. For example, a format "Unresolved %s" with argument "Foo" gives "[Error type:
 * Unresolved Foo]".
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ErrorType2 implements TypeConstructorView {
   public final ErrorKind constructor;
   public final String[] arguments;
   public final String message;

   public ErrorType2(ErrorKind constructor, String... arguments) {
      constructor.getClass();
      this.constructor = constructor;
      this.arguments = arguments;
      Object[] formatted = new Object[1];
      String format = constructor.format;
      Object[] formatArgs = Arrays.copyOf(arguments, arguments.length);
      // String.format throws MissingFormatArgumentException when the format has more placeholders
      // than arguments. Extra arguments are ignored.
      formatted[0] = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
      this.message = String.format("[Error type: %s]", Arrays.copyOf(formatted, 1));
   }

   @Override
   public final boolean isFinal() {
      return false;
   }

   @Override
   public final ClassifierNode getDeclaration() {
      ErrorEntities.INSTANCE.getClass();
      return ErrorEntities.errorClass;
   }

   @Override
   public final Collection getSupertypes() {
      return EmptyCollections.EMPTY;
   }

   @Override
   public final List getParameters() {
      return EmptyCollections.EMPTY;
   }

   @Override
   public final BuiltInsProvider getBuiltIns() {
      return (SharedBuiltIns)SharedBuiltIns.lazyInstance.getValue();
   }

   @Override
   public final String toString() {
      return this.message;
   }
}
