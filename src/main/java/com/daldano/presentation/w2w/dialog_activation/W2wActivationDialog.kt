/*
 * Shows the result of an activation as a dialog and lets the user close it, confirm, or go to
 * subscription management. The view model feeds two live streams: activation states go to
 * updateState, which fills the image, title, message, button and double-payment hint, and action
 * events go to onNavigationEvent, which dismisses or opens the store's subscriptions page. Dated
 * messages are built by activationText and passed through the injected text decorator.
 */
package com.daldano.presentation.w2w.dialog_activation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import app.core.ActivationState
import app.core.IntValueHolder2
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.TypedHolder
import app.core.W2wActivationAction
import app.core.W2wActivationBinding
import app.core.W2wActivationViewModel
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class W2wActivationDialog : Hilt_W2wActivationDialog<W2wActivationBinding, W2wActivationViewModel>(
    W2wActivationBinding::inflate,
) {

    /**
     * Scoped to this fragment and also handed to the base class by createViewModel, so both work
     * on one instance.
     */
    private val viewModel by viewModels<W2wActivationViewModel>()

    /**
     * Used only to attach the default touch feedback style to the main button.
     */
    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /** The text decorator (TypedHolder kind 21) that styles the activation date. */
    @Inject
    lateinit var textDecorator: TypedHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeImageView.setOnSafeClickListener {
            dismiss()
        }
        // The main button only forwards to confirmPurchase; what happens next arrives back through
        // activationEvent.
        binding.button.setOnSafeClickListener {
            viewModel.confirmPurchase()
        }
        inputFeedbackManager.attach(binding.button, TouchFeedbackStyle.DEFAULT)

        // Both observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed and are added again on the next onViewCreated.
        viewModel.activation.observe(viewLifecycleOwner, ::updateState)
        viewModel.activationEvent.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    /**
     * Each branch sets only the properties it names; the image visibility and pixel title size set
     * for DoubleSubscription are left as they are when a later state arrives on the same view.
     */
    private fun updateState(state: ActivationState) {
        val dialog = this
        val date = state.date
        when (state.type) {
            W2wActivationType.Success -> {
                val binding = dialog.binding
                binding.image.setImageResource(R.drawable.image_w2w_activated)
                binding.title.text = dialog.getString(R.string.web2web_activated)
                binding.message.text = dialog.textDecorator.applySpans(
                    dialog.activationText(date),
                    IntValueHolder2(R.color.text_primary)
                )
                binding.button.text = dialog.getString(R.string.web2web_great)
                binding.doublePaymentHint.visibility = View.GONE
                binding.doublePaymentDivider.visibility = View.GONE
            }
            W2wActivationType.DoubleSubscription -> {
                val binding = dialog.binding
                binding.image.visibility = View.GONE
                binding.title.apply {
                    // getDimension returns pixels, which is why the size is applied with
                    // COMPLEX_UNIT_PX.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textTitle))
                    text = dialog.getString(R.string.web2web_activated)
                }
                // The app name fills the string's format argument.
                binding.doublePaymentText.text = dialog.getString(
                    R.string.web2web_double_payment_text_p2,
                    dialog.getString(R.string.app_name)
                )
                binding.message.text = dialog.textDecorator.applySpans(
                    dialog.activationText(date),
                    IntValueHolder2(R.color.text_primary)
                )
                binding.button.text = dialog.getString(R.string.web2web_double_payment_btn)
                binding.doublePaymentHint.visibility = View.VISIBLE
                binding.doublePaymentDivider.visibility = View.VISIBLE
            }
            W2wActivationType.WrongDevice -> {
                val binding = dialog.binding
                binding.image.setImageResource(R.drawable.image_w2w_wrong_device)
                binding.title.text =
                    dialog.getString(R.string.web2web_activated_other_device)
                // Unlike the other three states, this message is a plain string with no date and
                // no decorator.
                binding.message.text =
                    dialog.getString(R.string.web2web_activated_other_device_msg)
                binding.button.text =
                    dialog.getString(R.string.web2web_activated_other_device_btn)
                binding.doublePaymentHint.visibility = View.GONE
                binding.doublePaymentDivider.visibility = View.GONE
            }
            W2wActivationType.AlreadyActivated -> {
                val binding = dialog.binding
                binding.image.setImageResource(R.drawable.image_w2w_activated)
                binding.title.text =
                    dialog.getString(R.string.web2web_activated_already)
                binding.message.text = dialog.textDecorator.applySpans(
                    dialog.activationText(date),
                    IntValueHolder2(R.color.text_primary)
                )
                binding.button.text = dialog.getString(R.string.web2web_great)
                binding.doublePaymentHint.visibility = View.GONE
                binding.doublePaymentDivider.visibility = View.GONE
            }
        }
    }

    private fun onNavigationEvent(action: W2wActivationAction) {
        val fragment = this
        when (action) {
            W2wActivationAction.CloseW2wActivation -> fragment.dismiss()
            W2wActivationAction.ManageSubscriptions -> {
                // Opens the subscriptions page restricted to the Play Store app, then dismisses
                // the dialog.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    `package` = "com.android.vending"
                }
                fragment.startActivity(intent)
                fragment.dismiss()
            }
        }
    }

    /**
     * Returns an empty string for a null date; otherwise the label, a newline and the date wrapped
     * in <m> and </m>. The pattern d MMMM yyyy uses the default locale, so the day is not
     * zero-padded and the month is spelled out in full, followed by a four-digit year.
     */
    fun activationText(exitDate: Date?): String {
        if (exitDate == null) return ""
        val activeTo = getString(R.string.web2web_active_till)
        val date = SimpleDateFormat("d MMMM yyyy").format(exitDate)

        return "$activeTo\n<m>$date</m>"
    }

    override fun createViewModel(): W2wActivationViewModel = viewModel
}
