/*
 * Two-button alert built from constructor values. It shows a custom layout inside a rounded-corner
 * AlertDialog, hides the title or message when it is null, and runs the matching action after a
 * button closes the dialog. onDismiss passes result to the callback, and result is true only when
 * the positive button caused the close.
 */
package com.daldano.presentation.base.alert

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.engbright.R
import app.core.setOnSafeClickListener

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that the fragment
 * manager can use to re-create the dialog.
 */
class DoubleAlertDialog(
    private val title: String? = null,
    private val message: String? = null,
    private val positiveText: String? = null,
    private val positiveAction: (() -> Unit)? = null,
    private val negativeText: String? = null,
    private val negativeAction: (() -> Unit)? = null,
    private val onDismissCallback: (((Boolean) -> Unit))? = null,
) : DialogFragment() {

    /**
     * Stays false after the negative button, a back press or any other dismissal.
     */
    private var result = false
    private val cancelable = true

    override fun onDismiss(dialogInterface: DialogInterface) {
        onDismissCallback?.invoke(result)
        super.onDismiss(dialogInterface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its texts and actions, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateDialog, so this true replaces the builder's false and a back
        // press can cancel the dialog; that path leaves result false.
        dialog?.setCancelable(cancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return activity?.let {

            val builder = AlertDialog.Builder(it, R.style.RoundedCornersDialog)
            val inflater = requireActivity().layoutInflater
            // With a null root the layout's own root parameters are not applied; the AlertDialog
            // hosts the view through setView.
            val view = inflater.inflate(R.layout.dialog_alert_double, null)

            val titleTxt = view.requireViewById<TextView>(R.id.titleTextView)
            val messageTxt = view.requireViewById<TextView>(R.id.messageTextView)
            val positiveButton = view.requireViewById<TextView>(R.id.positiveButton)
            val negativeButton = view.requireViewById<TextView>(R.id.negativeButton)

            // Buttons stay visible even when their text is null, and then show no text.
            titleTxt.isVisible = title != null
            messageTxt.isVisible = message != null

            titleTxt.text = title
            messageTxt.text = message
            positiveButton.text = positiveText
            negativeButton.text = negativeText
            positiveButton.setOnSafeClickListener {
                // Set before dismiss so the dismissal reports true.
                result = true
                dismiss()
                positiveAction?.invoke()
            }
            negativeButton.setOnSafeClickListener {
                dismiss()
                negativeAction?.invoke()
            }
            builder.setView(view)
            builder.setCancelable(false)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
