/*
 * Three-button alert that takes no constructor input. The title and message views are hidden,
 * every text is cleared, and each of the three buttons closes the dialog; the top button also sets
 * result to true. onStart makes the dialog non-cancelable, so a back press cannot close it and a
 * button press is the only way out.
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

class TripleAlertDialog : DialogFragment() {

    private var result = false

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws NullPointerException, not IllegalStateException, when no activity is attached.
        return activity?.let {

            val builder = AlertDialog.Builder(it, R.style.RoundedCornersDialog)
            val inflater = requireActivity().layoutInflater
            // Inflated with a null root; the AlertDialog hosts the view through setView.
            val view = inflater.inflate(R.layout.dialog_alert_triple, null)

            val titleTxt = view.requireViewById<TextView>(R.id.titleTextView)
            val messageTxt = view.requireViewById<TextView>(R.id.messageTextView)
            val topButton = view.requireViewById<TextView>(R.id.topButton)
            val middleButton = view.requireViewById<TextView>(R.id.middleButton)
            val bottomButton = view.requireViewById<TextView>(R.id.bottomButton)

            // Hidden whatever their content, since nothing supplies a title or message.
            titleTxt.isVisible = false
            messageTxt.isVisible = false
            titleTxt.text = null
            messageTxt.text = null
            // The buttons stay visible with no text.
            topButton.text = null
            middleButton.text = null
            bottomButton.text = null

            topButton.setOnSafeClickListener {
                result = true
                dismiss()
            }
            middleButton.setOnSafeClickListener {
                dismiss()
            }
            bottomButton.setOnSafeClickListener {
                dismiss()
            }
            builder.setView(view)
            builder.setCancelable(false)
            builder.create()
        } ?: throw NullPointerException("Activity cannot be null")
    }
}
