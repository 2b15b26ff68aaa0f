/*
 * One-button alert whose constructor supplies the title, message, button text, button action and
 * dismiss callback. It shows them in a custom layout inside a rounded-corner AlertDialog. The
 * callback receives true only when the button closed the dialog.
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
 * All parameters have defaults, so a no-argument constructor also exists for re-creation by the
 * fragment manager.
 */
class SingleAlertDialog(
    private val title: String? = null,
    private val message: String? = null,
    private val buttonText: String? = null,
    private val buttonAction: (() -> Unit)? = null,
    private val onDismissCallback: (((Boolean) -> Unit))? = null,
) : DialogFragment() {

    /**
     * False unless the button was pressed; a back press or any other dismissal leaves it false.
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
        // Runs after the dialog is built, so cancelable true overrides the builder's
        // setCancelable(false).
        dialog?.setCancelable(cancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity this throws IllegalStateException.
        return activity?.let {

            val builder = AlertDialog.Builder(it, R.style.RoundedCornersDialog)
            val inflater = requireActivity().layoutInflater
            val view = inflater.inflate(R.layout.dialog_alert_single, null)

            val titleTxt = view.requireViewById<TextView>(R.id.titleTextView)
            val messageTxt = view.requireViewById<TextView>(R.id.messageTextView)
            val button = view.requireViewById<TextView>(R.id.positiveButton)

            // A null title or message hides its view rather than showing blank text.
            titleTxt.isVisible = title != null
            messageTxt.isVisible = message != null
            titleTxt.text = title
            messageTxt.text = message
            button.text = buttonText
            button.setOnSafeClickListener {
                // result is set before dismiss so onDismiss passes true; the action runs after the
                // dismissal is requested.
                result = true
                dismiss()
                buttonAction?.invoke()
            }
            builder.setView(view)
            builder.setCancelable(false)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
