/*
 * Click callback for AiDialogInputView that dispatches on kind. Kind 0 runs
 * switchToMicrophoneAction. Kind 1 runs deactivateAction or activateAction, depending on isActive.
 * Any other kind runs cancelAction and then clears isActive. A null action is skipped, and every
 * branch returns Unit.INSTANCE.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AiDialogInputViewClickListener implements Function1 {
   // selects which of the view's actions runs on click
   public final int kind;
   public final AiDialogInputView inputView;

   public AiDialogInputViewClickListener(AiDialogInputView inputView, int kind) {
      this.kind = kind;
      this.inputView = inputView;
   }

   public final Object invoke(Object argument) {
      int kind = this.kind;
      AiDialogInputView inputView = this.inputView;
      // A non-View argument throws ClassCastException. The getClass calls below throw
      // NullPointerException when the argument is null.
      View clickedView = (View)argument;
      switch(kind) {
      case 0: {
         int defaultValue = AiDialogInputView.DEFAULT_VALUE;
         clickedView.getClass();
         Function0 action = inputView.switchToMicrophoneAction;
         if (action != null) {
            action.invoke();
         }

         return Unit.INSTANCE;
      }
      case 1: {
         int defaultValue = AiDialogInputView.DEFAULT_VALUE;
         clickedView.getClass();
         // This branch only reads isActive and does not change it, so the choice follows the flag
         // as it stands at click time.
         if (inputView.isActive) {
            Function0 action = inputView.deactivateAction;
            if (action != null) {
               action.invoke();
            }
         } else {
            Function0 action = inputView.activateAction;
            if (action != null) {
               action.invoke();
            }
         }

         return Unit.INSTANCE;
      }
      default: {
         int defaultValue = AiDialogInputView.DEFAULT_VALUE;
         clickedView.getClass();
         Function0 action = inputView.cancelAction;
         if (action != null) {
            action.invoke();
         }

         // The flag is cleared even when cancelAction is null.
         inputView.isActive = false;
         return Unit.INSTANCE;
      }
      }
   }
}
