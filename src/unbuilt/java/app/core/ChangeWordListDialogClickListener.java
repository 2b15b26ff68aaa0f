/*
 * Click handler for the change-word-list dialog. Kind 0 runs the dialog's callback and then
 * dismisses the dialog; any other kind only dismisses it.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.progress.word_list.dialog_change_word_list.ChangeWordListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChangeWordListDialogClickListener implements Function1 {
    public final int kind;

    public final ChangeWordListDialog dialog;

    public ChangeWordListDialogClickListener(ChangeWordListDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    public final Object invoke(Object obj) {
        View it = (View) obj;
        switch (this.kind) {
            case 0:
                // The callback runs before dismissDialog, and callback must be non-null, or the
                // exception stops the dialog from being dismissed.
                this.dialog.callback.invoke();
                this.dialog.dismissDialog();
                return Unit.INSTANCE;
            default:
                this.dialog.dismissDialog();
                return Unit.INSTANCE;
        }
    }
}
