/*
 * Wraps a ConstraintLayout root whose layout must contain a waiting-view child, and hands that
 * root back through getRoot once bind has confirmed the child exists.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.common.ui.ai_dialog_message_waiting.AiDialogMessageWaitingView;
import com.engbright.R;

public final class AiDialogMessageWaitingViewBinding implements BindingRoot {
   public final ConstraintLayout rootView;

   public AiDialogMessageWaitingViewBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static AiDialogMessageWaitingViewBinding bind(View rootView) {
      int id = R.id.waitingView;
      AiDialogMessageWaitingView waitingView = (AiDialogMessageWaitingView) ViewBindings.findChildViewById(rootView, id);
      // A missing child is reported through Preconditions2.fail, with the resource name of the
      // expected ID; the null return is reached only if that call returns normally.
      if (waitingView == null) {
         Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
         return null;
      }

      return new AiDialogMessageWaitingViewBinding((ConstraintLayout) rootView);
   }
}
