/*
 * Binds a root that is itself a HorizontalTaskView, with no child lookup. bind rejects null
 * through Preconditions2, and otherwise casts the root, so a root of another type throws
 * ClassCastException.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.horizontal_task.HorizontalTaskView;

public final class HorizontalTaskViewBinding implements BindingRoot {
   public final HorizontalTaskView rootView;

   public HorizontalTaskViewBinding(HorizontalTaskView rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static HorizontalTaskViewBinding bind(View rootView) {
      if (rootView == null) {
         Preconditions2.throwNullPointer("rootView");
         return null;
      }

      return new HorizontalTaskViewBinding((HorizontalTaskView) rootView);
   }
}
