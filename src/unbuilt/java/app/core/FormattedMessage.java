/*
 * Implements a type whose formattedText is built once in the constructor by applying the kind's
 * pattern to the format parameters. Refinement and attribute changes return this same object, and
 * attributes always read as EMPTY. Only createNullable builds a new instance: it carries every
 * other field over and changes just the flag returned by isEnabled.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public final class FormattedMessage extends KotlinType {

   public final FunctionDescriptor source;

   public final ErrorScope flags;

   public final ErrorKind template;

   public final List items;

   public final boolean enabled;

   public final String[] args;

   public final String formattedText;

   /**
    * The format parameters are stored as given, and formattedText is fixed at construction.
    */
   public FormattedMessage(FunctionDescriptor constructor, ErrorScope memberScope, ErrorKind kind, List arguments, boolean nullable, String... formatParams) {
      super();
      this.source = constructor;
      this.flags = memberScope;
      this.template = kind;
      this.items = arguments;
      this.enabled = nullable;
      this.args = formatParams;
      String pattern = kind.pattern;
      Object[] params = Arrays.copyOf(formatParams, formatParams.length);
      // String.format throws IllegalFormatException when the pattern needs parameters that are
      // missing or of the wrong kind.
      this.formattedText = String.format(pattern, Arrays.copyOf(params, params.length));
   }

   @Override
   public final List getItems() {
      return this.items;
   }

   @Override
   public final TypeAttributes getAttributes() {
      // Throws NullPointerException if the companion is null, and otherwise always returns the
      // shared EMPTY attributes, whatever the type was created with.
      TypeAttributes.Companion.getClass();
      return TypeAttributes.EMPTY;
   }

   @Override
   public final FunctionDescriptor getSource() {
      return this.source;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final MemberScope getFlags() {
      return this.flags;
   }

   @Override
   public final KotlinType2 refine(TypeRefiner kotlinTypeRefiner) {
      // Refinement never changes this type, whatever refiner is passed.
      return this;
   }

   @Override
   public final BaseKotlinType refineUnwrapped(TypeRefiner kotlinTypeRefiner) {
      return this;
   }

   @Override
   public final BaseKotlinType withAttributes(TypeAttributes newAttributes) {
      // The new attributes are checked against null and then ignored.
      newAttributes.getClass();
      return this;
   }

   @Override
   public final KotlinType createNullable(boolean newNullability) {
      String[] formatParams = this.args;
      // Gives the new instance its own copy of the parameter array, so the two objects do not
      // share it.
      String[] copy = Arrays.copyOf(formatParams, formatParams.length);
      return new FormattedMessage(this.source, this.flags, this.template, this.items, newNullability, copy);
   }

   @Override
   public final KotlinType createWithAttributes(TypeAttributes newAttributes) {
      newAttributes.getClass();
      return this;
   }
}
