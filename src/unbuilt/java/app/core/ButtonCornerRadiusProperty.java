/*
 * Reads and writes one corner radius of a BadgeShapeDrawable, chosen by index, for the target
 * object passed in. A write that changes the radius invalidates the drawable and, when the
 * drawable has a callback, updates a MaterialButton using a value derived from the shape size.
 */
package app.core;

import com.google.android.material.button.MaterialButton;

public final class ButtonCornerRadiusProperty extends ViewPropertyHelper {
   public final int index;

   public ButtonCornerRadiusProperty(int index) {
      this.index = index;
   }

   @Override
   public final float getValue(Object target) {
      BadgeShapeDrawable drawable = (BadgeShapeDrawable) target;
      float[] radii = drawable.cornerRadii;
      float value;
      // A drawable with no radii array reads as 0. When the array exists, index must lie inside
      // it.
      if (radii != null) {
         value = radii[this.index];
      } else {
         value = 0;
      }

      return value;
   }

   @Override
   public final void setValue(Object target, float value) {
      BadgeShapeDrawable drawable = (BadgeShapeDrawable) target;
      if (drawable.cornerRadii != null) {
         float[] radii = drawable.cornerRadii;
         int index = this.index;
         // An equal value, or a missing array, changes nothing and triggers no redraw.
         if (radii[index] != value) {
            drawable.cornerRadii[index] = value;
            ActionHandler5 callback = drawable.callback;
            if (callback != null) {
               float size = drawable.getShapeSize();
               MaterialButton button = (MaterialButton) callback.target;
               int[] states = MaterialButton.V;
               // Example: a shape size of 50 gives about 5.5, which truncates to 5. The button is
               // touched only when this differs from its N, and then j() and invalidate() run.
               int inset = (int)(0.11F * size);
               if (button.N != inset) {
                  button.N = inset;
                  button.j();
                  button.invalidate();
               }
            }

            drawable.invalidateSelf();
         }
      }

   }
}
