package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.daldano.presentation.base.alert.DoubleAlertDialog;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.engbright.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The alert dialogs of the app's screens (the screen branches of the R8-merged DialogUtils; the
 * rest waits in src/unbuilt/java/app/core/DialogUtils.screens.java).
 */
public class DialogUtils {
    public static final DialogUtils variantFour = new DialogUtils(4);

    public final int kind;

    public DialogUtils(int kind) {
        this.kind = kind;
    }

    public void showConnectionErrorDialog(Context context, Function1 dismissAction) {
        // Flags 1522 leave only the message, the OK label and dismissAction, so a single-button
        // dialog is shown.
        showAlertDialog(this, context, null, context.getString(R.string.connection_error_message), context.getString(R.string.ok), null, null, null, dismissAction, 1522);
    }

    /**
     * Each set bit in flags clears one optional argument: 2 clears title, 4 clears message, 16
     * clears onSubmitClicked, 128 clears buttonTitle2, 256 clears onCancelClicked and 512 clears
     * onDialogDismissed. Other bits are ignored. Example: 1120 clears nothing, and 1522 clears
     * title, onSubmit, the second button and onCancel.
     */
    public static void showAlertDialog(DialogUtils dialogUtils, Context context, String title, String message, String buttonTitle, Function0 onSubmitClicked, String buttonTitle2, Function0 onCancelClicked, Function1 onDialogDismissed, int flags) {
        if ((flags & 2) != 0) {
            title = null;
        }
        if ((flags & 4) != 0) {
            message = null;
        }
        if ((flags & 16) != 0) {
            onSubmitClicked = null;
        }
        if ((flags & 128) != 0) {
            buttonTitle2 = null;
        }
        if ((flags & 256) != 0) {
            onCancelClicked = null;
        }
        if ((flags & 512) != 0) {
            onDialogDismissed = null;
        }
        // The dialog is shown by the activity behind the (fragment's) context.
        androidx.fragment.app.FragmentManager fragmentManager = ((FragmentActivity) FragmentComponentManager.findActivity(context)).getSupportFragmentManager();
        // A non-null second button title selects the two-button dialog. Otherwise the
        // single-button dialog is shown.
        if (buttonTitle2 != null) {
            new DoubleAlertDialog(title, message, buttonTitle, onSubmitClicked, buttonTitle2, onCancelClicked, onDialogDismissed).show(fragmentManager, "DoubleAlertDialog");
            return;
        }
        new SingleAlertDialog(title, message, buttonTitle, onSubmitClicked, onDialogDismissed).show(fragmentManager, "SingleAlertDialog");
    }

}
