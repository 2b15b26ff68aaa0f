package com.daldano.presentation.w2w.dialog_activation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.core.Analytics
import app.core.DialogPaymentBinding
import app.core.TouchFeedbackStyle
import app.core.TouchFeedbackBinder
import app.core.ViewClickHelper
import app.core.W2wActivationViewModel
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class W2wActivationDialog : Hilt_W2wActivationDialog<DialogPaymentBinding, W2wActivationViewModel>(
    bindingInflater = DialogPaymentBinding::inflate,
) {

    /**
     * The same activity-scoped-free, fragment-scoped instance is also returned by createViewModel,
     * so the base class and this dialog share one view model.
     */
    private val viewModel by viewModels<W2wActivationViewModel>()

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    @Inject
    @JvmField
    var analytics: Analytics? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewClickHelper.setClickListener(binding.closeImageView) {
            dismiss()
        }
        ViewClickHelper.setClickListener(binding.buttonView) {
            viewModel.confirmPurchase()
        }
        inputFeedbackManager.attach(binding.buttonView, TouchFeedbackStyle.DEFAULT)

        // Both observers use viewLifecycleOwner, so they stop when the dialog's view is destroyed,
        // not its fragment.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
        viewModel.navigationEvents.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    private fun updateState(state: W2wActivationState) {
        state.apply {
            val exitDate = formatActiveTill(exitDate)
            binding.exitDateView.text = exitDate
            // The date line is hidden when no exit date exists, because formatActiveTill returns
            // an empty string for null.
            binding.exitDateView.isVisible = exitDate.isNotEmpty()
        }
    }

    private fun onNavigationEvent(event: W2wActivationState.NavigationEvent) {
        // Every navigation event closes the dialog, whatever its content.
        dismiss()
    }

    fun formatActiveTill(exitDate: Date?): String {
        if (exitDate == null) return ""
        val activeTo = getString(R.string.web2web_active_till)
        // The pattern uses the device's default locale. For example, 5 March 2024 is shown as "5
        // March 2024".
        val date = SimpleDateFormat("d MMMM yyyy").format(exitDate)

        // The date is wrapped in <m> tags on a second line, and the text view is expected to style
        // that tagged part.
        return "$activeTo\n<m>$date</m>"
    }

    override fun createViewModel(): W2wActivationViewModel = viewModel
}
