package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.daldano.presentation.base.alert.DoubleAlertDialog
import com.daldano.presentation.base.alert.SingleAlertDialog
import com.engbright.R
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The alert dialogs of the app's screens (the screen branches of the R8-merged DialogUtils; the
 * rest waits in src/unbuilt/java/app/core/DialogUtils.screens.java). Kotlin, as the first commit's
 * callers name its arguments (DialogUtils.showDialog(context = ...)).
 */
open class DialogUtils(@JvmField val kind: Int) {

    fun showConnectionErrorDialog(context: Context, dismissAction: ((Boolean) -> Unit)?) {
        // Flags 1522 leave only the message, the OK label and dismissAction, so a single-button
        // dialog is shown.
        showAlertDialog(this, context, null, context.getString(R.string.connection_error_message), context.getString(R.string.ok), null, null, null, dismissAction, 1522)
    }

    companion object {
        @JvmField
        val variantFour = DialogUtils(4)

        /** showAlertDialog by named arguments, every argument given (flags 0). */
        fun showDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            onPositiveClick: (() -> Unit)?,
            negativeButtonText: String?,
            onNegativeClick: (() -> Unit)?,
            onDismiss: ((Boolean) -> Unit)?,
        ) = showAlertDialog(variantFour, context, title, message, positiveButtonText, onPositiveClick, negativeButtonText, onNegativeClick, onDismiss, 0)

        /**
         * Each set bit in flags clears one optional argument: 2 clears title, 4 clears message, 16
         * clears onSubmitClicked, 128 clears buttonTitle2, 256 clears onCancelClicked and 512 clears
         * onDialogDismissed. Other bits are ignored. Example: 1120 clears nothing, and 1522 clears
         * title, onSubmit, the second button and onCancel.
         */
        @JvmStatic
        fun showAlertDialog(dialogUtils: DialogUtils, context: Context, title: String?, message: String?, buttonTitle: String?, onSubmitClicked: (() -> Unit)?, buttonTitle2: String?, onCancelClicked: (() -> Unit)?, onDialogDismissed: ((Boolean) -> Unit)?, flags: Int) {
            val shownTitle = if ((flags and 2) != 0) null else title
            val shownMessage = if ((flags and 4) != 0) null else message
            val onSubmit = if ((flags and 16) != 0) null else onSubmitClicked
            val secondButtonTitle = if ((flags and 128) != 0) null else buttonTitle2
            val onCancel = if ((flags and 256) != 0) null else onCancelClicked
            val onDismissed = if ((flags and 512) != 0) null else onDialogDismissed
            // The dialog is shown by the activity behind the (fragment's) context.
            val fragmentManager = (FragmentComponentManager.findActivity(context) as FragmentActivity).supportFragmentManager
            // A non-null second button title selects the two-button dialog. Otherwise the
            // single-button dialog is shown.
            if (secondButtonTitle != null) {
                DoubleAlertDialog(shownTitle, shownMessage, buttonTitle, onSubmit, secondButtonTitle, onCancel, onDismissed).show(fragmentManager, "DoubleAlertDialog")
                return
            }
            SingleAlertDialog(shownTitle, shownMessage, buttonTitle, onSubmit, onDismissed).show(fragmentManager, "SingleAlertDialog")
        }
    }
}
