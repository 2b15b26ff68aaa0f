/*
 * Shows the app's alert dialogs and, as an RxJava Function, turns stored word models into list
 * items. Every dialog helper funnels into showAlertDialog, which takes a flags mask that nulls
 * chosen arguments before the dialog is built. It then shows the two-button dialog when a second
 * button title is left, and the single-button dialog otherwise. apply works only for kind 12 and
 * throws for every other kind.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.daldano.presentation.base.alert.DoubleAlertDialog
import com.daldano.presentation.base.alert.SingleAlertDialog
import com.engbright.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.rxjava3.functions.Function

/**
 * The alert dialogs of the app's screens and apply kind 12, the words as the exercises show them
 * (the screen branches of the R8-merged DialogUtils; the rest waits in DialogUtils.screens.java).
 * Kotlin, as its callers name its arguments (DialogUtils.showDialog(context = ...)).
 */
open class DialogUtils(@JvmField val kind: Int) : Function<Any, Any> {

    /**
     * Kind 12 maps a List of WordModel to WordItem objects in the same order, copying id, writing,
     * translation and transcription. An empty list gives an empty list.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            12 -> {
                // t must be a List and each element a WordModel; anything else throws
                // ClassCastException.
                val words = t as List<*>
                val iterable = words as Iterable<*>
                // The initial capacity is the collection's size, or 10 when the size is not known.
                val arrayList = ArrayList<WordItem>(if (iterable is Collection<*>) iterable.size else 10)
                val iterator = iterable.iterator()
                while (iterator.hasNext()) {
                    val wordModel = iterator.next() as WordModel
                    arrayList.add(WordItem(wordModel.id, wordModel.writing, wordModel.translation, wordModel.transcription))
                }
                return arrayList
            }
            // The other kinds' mappings wait in DialogUtils.screens.java.
            else -> throw UnsupportedOperationException("DialogUtils kind $kind")
        }
    }

    /**
     * The message and OK label are resolved through context, so they follow that context's locale.
     */
    fun showConnectionErrorDialog(context: Context, dismissAction: ((Boolean) -> Unit)?) {
        // Flags 1522 leave only the message, the OK label and dismissAction, so a single-button
        // dialog is shown.
        showAlertDialog(this, context, null, context.getString(R.string.connection_error_message), context.getString(R.string.ok), null, null, null, dismissAction, 1522)
    }

    companion object {
        /**
         * This is the instance that showDialog passes on to showAlertDialog.
         */
        @JvmField
        val variantFour = DialogUtils(4)

        /** The stored words as the exercises show them (apply kind 12). */
        @JvmField
        val variantTwelve = DialogUtils(12)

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
         * Asks whether to leave the training: Yes runs [onPositiveCallback]; leaving the dialog any
         * other way (No, back) returns to the training through [onLeaveBackgroundTraining]. Its one
         * caller's [onLastMistakeShownListener] does nothing, and no code in the tree says when it
         * would run, so it is not called.
         */
        fun showCloseTrainingDialog(
            context: Context,
            onPositiveCallback: () -> Unit,
            onLastMistakeShownListener: () -> Unit,
            onLeaveBackgroundTraining: () -> Unit,
        ) = showDialog(
            context = context,
            title = context.getString(R.string.close_training_title),
            message = null,
            positiveButtonText = context.getString(R.string.yes),
            onPositiveClick = onPositiveCallback,
            negativeButtonText = context.getString(R.string.no),
            onNegativeClick = null,
            onDismiss = { confirmed -> if (!confirmed) onLeaveBackgroundTraining() },
        )

        /**
         * Each set bit in flags clears one optional argument: 2 clears title, 4 clears message, 16
         * clears onSubmitClicked, 128 clears buttonTitle2, 256 clears onCancelClicked and 512 clears
         * onDialogDismissed. Other bits are ignored. Example: 1120 clears nothing, and 1522 clears
         * title, onSubmit, the second button and onCancel.
         */
        @JvmStatic
        fun showAlertDialog(dialogUtils: DialogUtils, context: Context, title: String?, message: String?, buttonTitle: String?, onSubmitClicked: (() -> Unit)?, buttonTitle2: String?, onCancelClicked: (() -> Unit)?, onDialogDismissed: ((Boolean) -> Unit)?, flags: Int) {
            // Each bit is tested on its own. For example, flags 0 passes every argument through,
            // and flags 6 (2 + 4) drops both the title and the message.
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
                // The cast to FragmentActivity throws if the context's host is some other kind of
                // activity, before either dialog is built. The return keeps the single-button
                // dialog from also showing.
                DoubleAlertDialog(shownTitle, shownMessage, buttonTitle, onSubmit, secondButtonTitle, onCancel, onDismissed).show(fragmentManager, "DoubleAlertDialog")
                return
            }
            // buttonTitle has no flag bit, so it reaches both dialogs unchanged.
            SingleAlertDialog(shownTitle, shownMessage, buttonTitle, onSubmit, onDismissed).show(fragmentManager, "SingleAlertDialog")
        }
    }
}
