package app.core;

import android.view.View;

import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialogArgs;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves two callbacks. Mode 0 dismisses the dialog on a View click; any other mode is
 * the dialog's view-model creation callback: Hilt's factory in, the view model with the arguments'
 * texts out (LazyInitializer kind 0).
 */
public final class AiDialogAnswerClickHandler implements Function1 {
  public final AiDialogAnswerDialog dialog;
  public final int mode;

  public AiDialogAnswerClickHandler(AiDialogAnswerDialog dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
      AiDialogAnswerDialog aiDialogAnswerDialog = this.dialog;
      // The getClass() calls throw NullPointerException on a null argument, and the casts throw on
      // the wrong type, before any other work.
      switch (this.mode) {
          case 0:
              ((View) obj).getClass();
              aiDialogAnswerDialog.dismiss();
              return Unit.INSTANCE;
          default:
              ((AiDialogAnswerViewModel.Factory) obj).getClass();
              // The lazy args are read twice; both reads go through the same Lazy.
              Lazy navArgsLazy = aiDialogAnswerDialog.getNavArgs();
              return new AiDialogAnswerViewModel(
                      ((AiDialogAnswerDialogArgs) navArgsLazy.getValue()).getCorrectAnswer(), ((AiDialogAnswerDialogArgs) navArgsLazy.getValue()).getCorrection());
      }
  }
}
