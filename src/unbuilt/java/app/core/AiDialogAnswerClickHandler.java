package app.core;

import android.view.View;

import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialogArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves two callbacks. Mode 0 dismisses the dialog on a View click; any other mode
 * turns a ClickEvent into an AiDialogAnswerResult.
 */
public final class AiDialogAnswerClickHandler implements Function1 {
  public final AiDialogAnswerDialog dialog;
  public final int mode;

  public AiDialogAnswerClickHandler(AiDialogAnswerDialog aiDialogAnswerDialog, int i) {
      this.mode = i;
      this.dialog = aiDialogAnswerDialog;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
      int i = this.mode;
      AiDialogAnswerDialog aiDialogAnswerDialog = this.dialog;
      // The getClass() calls throw NullPointerException on a null argument, and the casts throw on
      // the wrong type, before any other work.
      switch (i) {
          case 0:
              ((View) obj).getClass();
              aiDialogAnswerDialog.dismiss();
              return Unit.INSTANCE;
          default:
              ((ClickEvent) obj).getClass();
              // The lazy args are read twice; both reads go through the same LazyValue.
              LazyValue navArgsLazy = aiDialogAnswerDialog.navArgs;
              return new AiDialogAnswerResult(
                      ((AiDialogAnswerDialogArgs) navArgsLazy.getValue()).getCorrectAnswer(), ((AiDialogAnswerDialogArgs) navArgsLazy.getValue()).getCorrection());
      }
  }
}
