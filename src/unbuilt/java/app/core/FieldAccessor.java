/*
 * Subclass of yb0 over a reflected Field; when kind is 1, its d also calls e with hv.q(args) after
 * the inherited d runs.
 */
package app.core;

import java.lang.reflect.Field;

public final class FieldAccessor extends yb0 {
   public final int kind;

   public FieldAccessor(Field field, boolean bind, int kind) {
      super(field, bind);
      this.kind = kind;
   }

   @Override
   public void d(Object[] args) {
      switch(this.kind) {
      case 1:
         super.d(args);
         e(hv.q(args));
         break;
      default:
         super.d(args);
      }
   }
}
