package app.core;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.daldano.presentation.base.alert.DoubleAlertDialog;
import com.daldano.presentation.base.alert.SingleAlertDialog;
import com.engbright.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves many callback interfaces. kind selects the behaviour inside the switch-based
 * methods, and a kind with no matching case falls to each method's default branch. Here: the
 * alert dialogs; the other members wait in DialogUtils.screens.java.
 */
public class DialogUtils {
    public static DialogUtils instance;

    public static final DialogUtils variantOne = new DialogUtils(1);
    public static final DialogUtils variantTwo = new DialogUtils(2);
    public static final DialogUtils variantThree = new DialogUtils(3);
    public static final DialogUtils variantFour = new DialogUtils(4);
    public static final DialogUtils variantFive = new DialogUtils(5);
    public static final DialogUtils variantSix = new DialogUtils(6);
    public static final DialogUtils variantSeven = new DialogUtils(7);
    public static final DialogUtils variantEight = new DialogUtils(8);
    public static final DialogUtils variantNine = new DialogUtils(9);
    public static final DialogUtils variantTen = new DialogUtils(10);
    public static final DialogUtils variantEleven = new DialogUtils(11);
    public static final DialogUtils variantTwelve = new DialogUtils(12);
    public static final DialogUtils variantThirteen = new DialogUtils(13);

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
        // context must be a fragment's context wrapper whose base context is the activity.
        // Otherwise the cast throws ClassCastException.
        androidx.fragment.app.FragmentManager fragmentManager = ((FragmentActivity) ((ContextWrapper) context).getBaseContext()).getSupportFragmentManager();
        // A non-null second button title selects the two-button dialog. Otherwise the
        // single-button dialog is shown.
        if (buttonTitle2 != null) {
            new DoubleAlertDialog(title, message, buttonTitle, onSubmitClicked, buttonTitle2, onCancelClicked, onDialogDismissed).show(fragmentManager, "DoubleAlertDialog");
            return;
        }
        new SingleAlertDialog(title, message, buttonTitle, onSubmitClicked, onDialogDismissed).show(fragmentManager, "SingleAlertDialog");
    }

}
