package com.daldano.presentation.ai_dialogs.thank_you

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.core.ActionAiDialogsThankYouToTrainingProgress
import app.core.AiDialogsPaywallPresenter
import app.core.AiDialogsThankYouBinding
import app.core.AiPaywallNavigation
import app.core.DefaultDestination
import app.core.LazyInitializer
import app.core.NavigationUtils
import app.core.ShowTrainingProgress
import app.core.StatusBarStyle
import app.core.TestCompletedDestination
import app.core.TestNotCompletedDestination
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.setOnSafeClickListener
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiDialogsThankYouFragment :
    Hilt_AiDialogsThankYouFragment<AiDialogsThankYouBinding, AiDialogsPaywallPresenter>(AiDialogsThankYouBinding::inflate) {
    @Inject lateinit var inputFeedbackManager: TouchFeedbackBinder

    val viewModel: AiDialogsPaywallPresenter by viewModels()

    override fun createViewModel(): AiDialogsPaywallPresenter = viewModel

    /**
     * Listeners and the observer are set up after view state is restored, using viewLifecycleOwner
     * so they end with the view rather than the fragment.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The back action and the icon take the same close path with a null argument; only the
        // button uses the thank-you close handler.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.handleCloseButtonClick(null) }
        binding.icon.setOnSafeClickListener { viewModel.handleCloseButtonClick(null) }
        binding.button.setOnSafeClickListener { LazyInitializer(6, this).invoke() }
        with(binding.button) { inputFeedbackManager.attach(this, TouchFeedbackStyle.DEFAULT) }
        viewModel.navigationEventsPublic.observe(viewLifecycleOwner) { event ->
            handleNavigationEvent(event)
        }
    }

    /**
     * The screen changes: the day's learning progress, training once the vocabulary test is done,
     * the test before that, or back to where the paywall was opened.
     */
    private fun handleNavigationEvent(event: AiPaywallNavigation) {
        when (event) {
            is ShowTrainingProgress -> NavigationUtils.navigate(
                findNavController(),
                ActionAiDialogsThankYouToTrainingProgress(event.placeStartedFrom, TrainingProgressType.LEARN_NEW_WORDS, event.selectedTopicId),
            )
            // The main screen leaves the screens before it off the back stack, as the graph's actions into it do.
            TestCompletedDestination -> findNavController().navigate(R.id.trainingFragment, null, navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
            TestNotCompletedDestination -> NavigationUtils.navigate(R.id.vocabularyTestIntroFragment, findNavController())
            DefaultDestination -> findNavController().popBackStack(R.id.aiDialogsPaywallFragment, true)
        }
    }

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark
}
