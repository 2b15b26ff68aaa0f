package com.daldano.presentation.ai_dialogs.thank_you

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.core.AiDialogsPaywallPresenter
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.clicks
import app.core.setFragmentAction
import com.daldano.databinding.AiDialogsThankYouBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiDialogsThankYouFragment :
    BaseVbVmFragmentWithNavBanner<AiDialogsThankYouBinding, AiDialogsPaywallPresenter>(AiDialogsThankYouBinding::inflate) {
    @Inject lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val viewModel: AiDialogsPaywallPresenter by viewModels()

    /**
     * Listeners and the observer are set up after view state is restored, using viewLifecycleOwner
     * so they end with the view rather than the fragment.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The fragment-level action and the icon take the same close path with a null argument;
        // only the button uses the thank-you close handler.
        setFragmentAction(this) { viewModel.handleCloseButtonClick(null) }
        binding.icon.clicks { viewModel.handleCloseButtonClick(null) }
        binding.button.clicks {
            viewModel.handleThankYouCloseButtonClicked()
        }
        with(binding.button) { inputFeedbackManager.attach(this, TouchFeedbackStyle.DEFAULT) }
        // Navigation events are forwarded to the base fragment's handler, which performs the
        // actual screen changes.
        viewModel.navigationEventsPublic.observe(viewLifecycleOwner) { event ->
            handleNavigationEvent(event)
        }
    }

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark
}
