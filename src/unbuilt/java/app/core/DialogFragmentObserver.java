/*
 * When the lifecycle owner changes, moves a dialog fragment's view into its dialog. Nothing
 * happens for a null owner or when the fragment does not show as a dialog.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class DialogFragmentObserver implements ChangeObserver {
    public final DialogFragment dialogFragment;

    public DialogFragmentObserver(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override // app.core.ChangeObserver
    public final void onChanged(Object obj) {
        LifecycleSource owner = (LifecycleSource) obj;
        if (owner == null) {
            return;
        }
        DialogFragment dialogFragment = this.dialogFragment;
        if (dialogFragment.mShowsDialog) {
            View viewRequireView = dialogFragment.requireView();
            // A view that already has a parent has been placed in a container, so attaching it to
            // the dialog as well is rejected as illegal state.
            if (viewRequireView.getParent() != null) {
                Preconditions2.illegalState("DialogFragment can not be attached to a container view");
            } else if (dialogFragment.mDialog != null) {
                if (FragmentManager.isLoggingEnabled(3)) {
                    Objects.toString(dialogFragment.mDialog);
                }
                dialogFragment.mDialog.setContentView(viewRequireView);
            }
        }
    }
}
