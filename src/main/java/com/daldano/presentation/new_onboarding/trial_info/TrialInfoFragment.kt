/*
 * Shows the trial explanation as a two-slide pager whose visible slide follows the step in
 * TrialInfoViewModel's state, and turns the view model's events into navigation. Each state update
 * rebuilds both slides from string resources and the reminder date, then scrolls to the step. The
 * close button is shown only on step 0. Back press and the close button both call onBack, and the
 * continue button goes through TrialInfoFragmentClickHandler.
 */
package com.daldano.presentation.new_onboarding.trial_info

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ActionTrialInfoFragmentToPaywallChallengeFragment
import app.core.ChangeTopicsEvent
import app.core.EmptyMarker2
import app.core.IntegerState
import app.core.LocaleUtils
import app.core.NavigationUtils
import app.core.SlideContent
import app.core.SlideItem
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.TrialInfoBinding
import app.core.TrialInfoFragmentClickHandler
import app.core.TrialInfoState
import app.core.TrialInfoViewModel
import app.core.TrialSlidesAdapter
import app.core.TypedHolder
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject

@AndroidEntryPoint
class TrialInfoFragment : Hilt_TrialInfoFragment<TrialInfoBinding, TrialInfoViewModel>(TrialInfoBinding::inflate) {

    private val viewModel: TrialInfoViewModel by viewModels()
    /**
     * Created on first use and held by the fragment, so it outlives a recreated view; its list
     * then stays non-empty, which updateState reads to decide whether to animate the scroll.
     */
    val slidesAdapter = lazy { TrialSlidesAdapter() }

    @Inject lateinit var inputFeedbackManager: TouchFeedbackBinder

    /** The text decorator (TypedHolder kind 21) that styles the slides' tagged parts. */
    @Inject lateinit var textDecorator: TypedHolder

    override fun createViewModel(): TrialInfoViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before state is observed, so the first state already has a pager
        // to fill.
        setUpView()
        setUpOnClickListeners()
        // Registered with the view lifecycle, so the callback is removed with the view and a
        // recreated view adds a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { createViewModel().onBack() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
        viewModel.events.observe(viewLifecycleOwner) { navigationEvent ->
            onNavigationEvent(navigationEvent)
        }
    }

    private fun setUpView() {
        binding.apply {
            viewPager.adapter = slidesAdapter.value
            // Swiping is off, so the page changes only through setCurrentItem in updateState.
            viewPager.isUserInputEnabled = false
            // The page change callback (TrialInfoPageCallback, which reads pageDelay) is not in the
            // tree; the slides' animations play on their own.
        }
    }

    private fun setUpOnClickListeners() {
        binding.btnContinue.setOnSafeClickListener { TrialInfoFragmentClickHandler(this, 0).invoke(it) }
        binding.closeButton.setOnSafeClickListener { createViewModel().onBack() }
        inputFeedbackManager.attach(binding.btnContinue, TouchFeedbackStyle.DEFAULT)
    }

    /**
     * Runs for every state and builds both slides again each time; submitList hands the new list
     * to the adapter to compare with the current one.
     */
    private fun updateState(e: TrialInfoState) {
        val fragment = this
        // This must be read before submitList. It is true only when the adapter was empty
        // before this update.
        val isFull = fragment.slidesAdapter.value.currentList.size == 0
        val adapter = fragment.slidesAdapter.value
        val context = fragment.requireContext()
        val textDecorator = fragment.textDecorator
        val first = SlideItem(
            "First",
            SlideContent(
                textDecorator.applySpans(
                    context.getString(R.string.trial_7_days_free_try_out),
                    IntegerState(1)
                ),
                context.getString(R.string.no_payment_now),
                "animations/onboarding/trial_info_first.json"
            )
        )
        // Every @ in the reminder text is replaced by reminderDate written as day number and full
        // month name, in the device's default locale.
        val second = SlideItem(
            "Second",
            SlideContent(
                textDecorator.applySpans(
                    context.getString(R.string.trial_reminder_2_days_alt_android),
                    IntegerState(1)
                ),
                context.getString(R.string.trial_reminder_push).replace(
                    "@",
                    SimpleDateFormat("d MMMM").format(e.reminderDate)
                ),
                if (LocaleUtils.isRtl(context)) {
                    "animations/onboarding/trial_info_second_rtl.json"
                } else {
                    "animations/onboarding/trial_info_second.json"
                }
            )
        )
        // The pager page index is the step, so the slide order must match the steps. The list is
        // committed later (its diff runs in the background), when the view may be gone.
        val viewPager = binding.viewPager
        adapter.submitList(listOf(first, second)) {
            // Smooth scrolling is off on the first fill, so the pager jumps straight to the step;
            // later step changes animate.
            viewPager.setCurrentItem(e.step, !isFull)
        }
        // Only step 0 fades the close button in; any other step fades it out, and the button keeps
        // its place in the layout.
        if (e.step == 0) {
            binding.closeButton.animate().alpha(1f).start()
        } else {
            binding.closeButton.animate().alpha(0f).start()
        }
    }

    /**
     * Maps each known event to one navigation action; any other value matches no branch and does
     * nothing. FIRST finishes the activity and THIRD pops the back stack. SECOND opens the
     * training screen and FOURTH the vocabulary test intro. ChangeTopicsEvent passes its three
     * fields to the paywall challenge screen.
     */
    private fun onNavigationEvent(command: Any) {
        val fragment = this
        when (command) {
            EmptyMarker2.FIRST -> fragment.requireActivity().finish()
            is ChangeTopicsEvent -> fragment.findNavController().navigate(
                ActionTrialInfoFragmentToPaywallChallengeFragment(
                    command.aiDialogsPaywallContext,
                    command.paywallContext,
                    command.source
                )
            )
            EmptyMarker2.THIRD -> {
                fragment.findNavController().popBackStack()
                Unit
            }
            EmptyMarker2.SECOND -> NavigationUtils.navigate(
                R.id.action_trialInfoFragment_to_trainingFragment,
                fragment.findNavController()
            )
            EmptyMarker2.FOURTH -> NavigationUtils.navigate(
                R.id.action_trialInfoFragment_to_vocabularyTestIntroFragment,
                fragment.findNavController()
            )
        }
    }
}
