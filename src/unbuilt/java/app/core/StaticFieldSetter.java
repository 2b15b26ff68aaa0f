/*
 * Reflective call that assigns a static field. After checkArgs passes, it writes the value
 * ArrayUtils.unwrap gives from args with a null receiver, then returns Unit.INSTANCE as its void
 * result.
 */
package app.core;

import java.lang.reflect.Field;

import kotlin.Unit;

public final class StaticFieldSetter extends ReflectiveMember implements MethodCall {
   public StaticFieldSetter(Field field, boolean notNull, boolean isBound) {
      super(field, notNull, isBound);
   }

   @Override
   public final Object call(Object[] args) throws IllegalAccessException {
      this.checkArgs(args);
      ((Field) this.field).set((Object)null, ArrayUtils.unwrap(args));
      return Unit.INSTANCE;
   }
}
