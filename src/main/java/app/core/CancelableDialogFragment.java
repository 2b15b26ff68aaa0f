/*
 * A DialogFragment that returns the dialog preset in its dialog field or else lazily builds a
 * blank AlertDialog from the host activity. It forwards cancel events to an optional listener. The
 * owner sets dialog and cancelListener through the public fields before the fragment creates its
 * dialog.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public CancelableDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The listener is read once into a local, so the null check and the call see the same
        // object. With no listener set, a cancel is ignored.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog currentDialog = this.dialog;
        if (currentDialog == null) {
            // Without a preset dialog, showsDialog is switched off before falling back to the
            // cached or newly built AlertDialog.
            setShowsDialog(false);
            currentDialog = this.alertDialog;
            if (currentDialog == null) {
                Activity activity = getActivity();
                // Throws NullPointerException if the fragment is not attached to an activity at
                // this point.
                java.util.Objects.requireNonNull(activity);
                AlertDialog create = new AlertDialog.Builder(activity).create();
                currentDialog = create;
                // Cached, so later calls return the same AlertDialog instead of building another
                // one.
                this.alertDialog = create;
            }
        }
        return currentDialog;
    }

    public CancelableDialogFragment(int i) {
    }
}
