/*
 * Two checks on a callable's value parameters, each with its own message from getName. Kind 0
 * requires the second parameter to accept KProperty<*>, and any other kind rejects parameters that
 * have default values or varargs. isEnabled performs the check, and format passes both kinds to
 * ReflectionUtils.resolveName.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ParameterCheck implements ItemDisplay {
   public static final ParameterCheck TYPE_CHECK = new ParameterCheck(0);
   public static final ParameterCheck DEFAULT_CHECK = new ParameterCheck(1);
   public final int kind;

   public ParameterCheck(int kind) {
      this.kind = kind;
   }

   @Override
   public final String getName() {
      switch (this.kind) {
         case 0:
            return "second parameter must be of type KProperty<*> or its supertype";
         default:
            return "should not have varargs or parameters with default values";
      }
   }

   @Override
   public final String format(ItemKey value) {
      switch (this.kind) {
         case 0:
            return ReflectionUtils.resolveName(this, value);
         default:
            return ReflectionUtils.resolveName(this, value);
      }
   }

   @Override
   public final boolean isEnabled(ItemKey value) {
      boolean result = false;
      switch (this.kind) {
         case 0: {
            // Assumes at least two value parameters; with fewer, get(1) throws
            // IndexOutOfBoundsException.
            VariableItem parameter = (ParameterItem) value.getValueParameters().get(1);
            ModuleInfo module = DescriptorHelpers.getModule(parameter);
            ClassInfo propertyClass = ClassResolver.findClass(module, KnownNames.KPROPERTY);
            ResolvedType propertyType;
            // If the KProperty class cannot be found in the parameter's module, the type stays
            // null and the check returns false.
            if (propertyClass == null) {
               propertyType = null;
            } else {
               TypeAttrs attributes = TypeAttrs.EMPTY;
               List parameters = propertyClass.getTypeConstructor().getParameters();
               TypeParameter typeParameter = (TypeParameter) CollectionsKt.Z(parameters);
               propertyType = TypeFactory.createSimpleType(attributes, propertyClass,
                     kotlin.collections.a.c(new ParameterProjection(typeParameter)));
            }

            // the second parameter's type must be a supertype of KProperty<*>
            if (propertyType != null) {
               TypeRef parameterType = parameter.getType();
               // Nullability is stripped from the declared type first, so a nullable supertype
               // passes just as its non-null form does.
               TypeShape unwrapped = TypeConversions.withNullability(parameterType, false);
               result = TypeChecker.DEFAULT.isSubtypeOf(propertyType, unwrapped);
            }

            return result;
         }
         default: {
            List parameters = value.getValueParameters();
            for (ParameterItem parameter : (Iterable<ParameterItem>) parameters) {
               // Parameters with neither a default value nor a vararg type are skipped, and the
               // first one with either returns false. Example: (a, b = 1) fails on b, while an
               // empty parameter list passes.
               if (!ParameterDefaults.hasDefaultValue(parameter) && parameter.varargType == null) {
                  continue;
               }
               return result;
            }

            return true;
         }
      }
   }
}
