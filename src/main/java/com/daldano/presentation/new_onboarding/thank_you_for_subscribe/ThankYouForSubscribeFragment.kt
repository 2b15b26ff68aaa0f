/*
 * Shows a screen with a turn-on-notification control and a skip control, and hands both clicks to
 * a ThankYouForSubscribePresenter supplied by Hilt. When the view is created, click handlers and
 * touch feedback are attached, and the presenter receives the paywall context from the navigation
 * arguments. Each resume passes the host activity to the presenter. openPaywallDialog converts the
 * same argument into an AiDialogsPaywallContext and navigates to the AI dialogs paywall with that
 * context and the dialog id.
 */
package com.daldano.presentation.new_onboarding.thank_you_for_subscribe

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.ActionThankYouForSubscribeFragmentToAiDialogsPaywallFragment
import app.core.BaseActivity
import app.core.NavigationUtils
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.StatusBarStyle
import app.core.ThankYouForSubscribeFragmentBinding
import app.core.ThankYouForSubscribePresenter
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class ThankYouForSubscribeFragment :
    Hilt_ThankYouForSubscribeFragment<
        ThankYouForSubscribeFragmentBinding,
        ThankYouForSubscribeFragment,
        ThankYouForSubscribePresenter>(ThankYouForSubscribeFragmentBinding::inflate) {

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Injected as a Provider, so the presenter instance is obtained only when createPresenter
     * calls get().
     */
    @Inject
    lateinit var thankYouForSubscribePresenter: Provider<ThankYouForSubscribePresenter>

    private val theme =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    override val statusBarConfig: UiSettings
        get() = theme

    private val args by navArgs<ThankYouForSubscribeFragmentArgs>()

    override fun createPresenter(): ThankYouForSubscribePresenter {
        return thankYouForSubscribePresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupFeedbackEffects()
        presenter.paywallContext = args.paywallContext
    }

    fun openPaywallDialog() {
        // Example mapping: ONBOADRING gives OnboardingTrialInfo and AI_DIALOGS gives AiDialogs;
        // every other value falls through to After3DaysTrialInfo.
        val paywallContext = when (args.paywallContext) {
            PaywallContext.ONBOADRING -> AiDialogsPaywallContext.OnboardingTrialInfo
            PaywallContext.AI_DIALOGS -> AiDialogsPaywallContext.AiDialogs
            else -> AiDialogsPaywallContext.After3DaysTrialInfo
        }
        NavigationUtils.navigate(
            findNavController(),
            ActionThankYouForSubscribeFragmentToAiDialogsPaywallFragment(
                paywallContext,
                args.aiDialogId
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Throws ClassCastException if the host activity is not a BaseActivity, and
        // IllegalStateException if the fragment is not attached to an activity.
        presenter.onResume(requireActivity() as BaseActivity<*>)
    }

    private fun setupFeedbackEffects() = with(inputFeedbackManager) {
        attach(binding.clTurnOnNotification, TouchFeedbackStyle.Click)
        attach(binding.clSkipNotification, TouchFeedbackStyle.DEFAULT)
    }

    private fun setupClickListeners() = with(binding) {
        clTurnOnNotification.setOnSafeClickListener { presenter.onTurnOnNotificationClicked() }
        clSkipNotification.setOnSafeClickListener { presenter.onSkipClicked() }
    }
}
