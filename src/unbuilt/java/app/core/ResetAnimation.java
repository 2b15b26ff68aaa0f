/*
 * No-argument callback that drives the two animations in the answer result dialog's binding. Mode
 * 0 plays the first, 1 resets the second, 2 plays the second, and any other value resets the
 * first.
 */
package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAnimation implements Function0 {
   public final int mode;
   public final AnswerResultDialog dialog;

   public ResetAnimation(AnswerResultDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      AnswerResultDialog dialog = this.dialog;
      switch (mode) {
         case 0:
            dialog.getBinding().firstAnimation.playAnimation();
            return Unit.INSTANCE;
         case 1:
            dialog.getBinding().secondAnimation.cancelAnimation();
            // Cancelling before setting frame 0 stops playback and rewinds the view to its first
            // frame.
            dialog.getBinding().secondAnimation.setFrame(0);
            return Unit.INSTANCE;
         case 2:
            dialog.getBinding().secondAnimation.playAnimation();
            return Unit.INSTANCE;
         default:
            dialog.getBinding().firstAnimation.cancelAnimation();
            dialog.getBinding().firstAnimation.setFrame(0);
            return Unit.INSTANCE;
      }
   }
}
