/*
 * Shows the challenge paywall screen. It gets its presenter from an injected provider and fills in
 * the offer text. It attaches a numbered click handler to each tappable view and decides where to
 * go after a purchase. onViewCreated copies the paywall context from the navigation arguments into
 * the presenter, and the routing in navigateAfterPurchase branches on that same argument.
 * openAiDialogsPaywall passes the incoming arguments on to the next destination.
 */
package com.daldano.presentation.paywalls.paywall_challenge

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.NavigationUtils
import app.core.PaywallChallengePresenter
import app.core.PaywallChallengeToThankYouAction
import app.core.PaywallChallengeToTopicTrainingAction
import app.core.PaywallClickHandler2
import app.core.PaywallScreenBinding
import app.core.PriceFormatter
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.daldano.data.server.OffersItem
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PaywallChallengeFragment :
    Hilt_PaywallChallengeFragment<PaywallScreenBinding, PaywallChallengeFragment, PaywallChallengePresenter>(
        PaywallScreenBinding::inflate
    ) {

    /**
     * A Provider, so the presenter instance is asked of the injector when createPresenter runs
     * rather than held as an injected field.
     */
    @Inject
    lateinit var paywallChallengePresenter: Provider<PaywallChallengePresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    private val args by navArgs<PaywallChallengeFragmentArgs>()

    /**
     * Built once per fragment, so statusBarConfig returns the same settings object on every read.
     */
    private val statusBarSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Light, 4)

    override val statusBarConfig: UiSettings?
        get() = statusBarSettings

    override fun createPresenter(): PaywallChallengePresenter {
        return paywallChallengePresenter.get()
    }

    /**
     * The button text is replaced only when the offer carries a title resource; otherwise the text
     * from the layout stays. The price line is always rebuilt from the whole offer.
     */
    fun bindOffer(offer: OffersItem) = binding.run {
        offer.buttonTitle?.let { selectSubscriptionButton.text = getString(it) }
        sevenDaysFreeThenNewTextView.text = PriceFormatter.formatPrice(resources, offer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set from the arguments each time the view is created, so the presenter's context always
        // matches how this screen was opened.
        presenter.paywallContext = args.paywallContext
        binding.apply {
            // Every listener builds the same handler type with this fragment and differs only in
            // the integer from 0 to 5. That number is all that tells the views apart, so changing
            // one changes which case the handler receives.
            privacyTextView.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 0).invoke(it) }
            termsTextView.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 1).invoke(it) }
            selectSubscriptionButton.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 2).invoke(it) }
            closeImageView.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 3).invoke(it) }
            backImageView.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 4).invoke(it) }
            // Hidden, but it keeps its listener, so making it visible is enough to enable it.
            debugSimulatePurchase.isGone = true
            debugSimulatePurchase.setOnSafeClickListener { PaywallClickHandler2(this@PaywallChallengeFragment, 5).invoke(it) }

            // The additional view takes no click.

            inputFeedbackManager.attach(selectSubscriptionButton, TouchFeedbackStyle.DEFAULT)

            // The scroll content keeps the height its layout gives it.
        }
    }

    /**
     * With ONBOADRING and the flag set, navigation goes through the presenter's view, and nothing
     * happens if the presenter has no view. AI_DIALOGS has no branch of its own and falls to
     * popBackStack.
     */
    fun navigateAfterPurchase(shouldReturnToPreviousScreen: Boolean) {
        when (args.paywallContext) {
            PaywallContext.ONBOADRING -> {
                if (shouldReturnToPreviousScreen) {
                    presenter.view?.let {
                        NavigationUtils.navigate(
                            R.id.action_paywallChallengeFragment_to_vocabularyTestIntroFragment,
                            it.findNavController()
                        )
                    }
                } else {
                    NavigationUtils.navigate(
                        R.id.action_paywallChallengeFragment_to_trainingFragment,
                        findNavController()
                    )
                }
            }

            PaywallContext.SETTINGS -> {
                NavigationUtils.navigate(R.id.action_paywallChallengeFragment_to_settingsFragment, findNavController())
            }

            PaywallContext.EDUCATION -> {
                NavigationUtils.navigate(R.id.action_paywallChallengeFragment_to_trainingFragment, findNavController())
            }

            // selectedTopicId is -1 here if the screen was opened without a topic.
            PaywallContext.TOPIC -> {
                NavigationUtils.navigate(
                    findNavController(),
                    PaywallChallengeToTopicTrainingAction(args.selectedTopicId)
                )
            }

            else -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Forwards the paywall context, AI dialogs context and dialog id unchanged.
     */
    fun openAiDialogsPaywall() {
        findNavController().navigate(
            PaywallChallengeToThankYouAction(
                paywallContext = args.paywallContext,
                aiDialogsPaywallContext = args.aiDialogsPaywallContext,
                aiDialogId = args.aiDialogId
            )
        )
    }

}
