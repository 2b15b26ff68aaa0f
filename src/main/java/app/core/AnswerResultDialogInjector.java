/*
 * One method: the implementing component receives the dialog and assigns its dependency.
 */
package app.core;

import com.daldano.common.dialog.answer_result.AnswerResultDialog;

/** Hand injection of AnswerResultDialog: the fragment component sets its event tracker provider. */
public interface AnswerResultDialogInjector {
    void injectAnswerResultDialog(AnswerResultDialog dialog);
}
