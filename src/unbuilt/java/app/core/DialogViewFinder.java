/*
 * Finds views for a DialogFragment. It asks the wrapped default finder first and falls back to the
 * fragment's dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogViewFinder extends ViewFinder2 {
    public final DialogFragment dialogFragment;
    public final ViewFinder2 defaultViewFinder;

    public DialogViewFinder(DialogFragment dialogFragmentInstance, ViewFinder2 defaultViewFinderInstance) {
        super();
        this.dialogFragment = dialogFragmentInstance;
        this.defaultViewFinder = defaultViewFinderInstance;
    }

    @Override
    public final View b(int viewId) {
        ViewFinder2 finder = this.defaultViewFinder;

        // When the default finder's c() is true, its lookup is returned as is, even if that is
        // null. Only otherwise is the dialog searched, and if there is no dialog the result is
        // null.
        if (finder.c()) {
            return finder.b(viewId);
        }

        Dialog dialog = this.dialogFragment.B;

        if (dialog != null) {
            return dialog.findViewById(viewId);
        }

        return null;
    }

    @Override
    public final boolean c() {
        ViewFinder2 finder = this.defaultViewFinder;
        boolean result = finder.c();
        boolean isAttached = this.dialogFragment.F;

        if (result) {
            return true;
        } else {
            return isAttached;
        }
    }
}
