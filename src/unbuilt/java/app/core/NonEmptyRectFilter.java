/*
 * A predicate on sidecar display features that keeps those whose bounds are not zero in both width
 * and height.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class NonEmptyRectFilter extends FunctionBase implements Function1 {
   public static final NonEmptyRectFilter INSTANCE = new NonEmptyRectFilter(1);

   public NonEmptyRectFilter(int arity) {
      super(arity);
   }

   public final Boolean invoke(SidecarDisplayFeature feature) {
      // Throws NullPointerException for a null feature.
      feature.getClass();
      boolean nonEmpty;
      if (feature.getRect().width() == 0 && feature.getRect().height() == 0) {
         nonEmpty = false;
      } else {
         nonEmpty = true;
      }

      return nonEmpty;
   }

   @Override
   public final Object invoke(Object feature) {
      return invoke((SidecarDisplayFeature) feature);
   }
}
