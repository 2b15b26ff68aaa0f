/*
 * Cancel listener that forwards a dialog cancel to its DialogFragment's onCancel. It passes the
 * fragment's own mDialog rather than the DialogInterface it received.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment dialogFragment;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogFragment dialogFragment = this.dialogFragment;
        Dialog dialog = dialogFragment.mDialog;
        // When mDialog is null the cancel is dropped and onCancel is never called.
        if (dialog != null) {
            dialogFragment.onCancel(dialog);
        }
    }
}
