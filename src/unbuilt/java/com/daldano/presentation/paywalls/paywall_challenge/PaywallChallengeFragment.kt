package com.daldano.presentation.paywalls.paywall_challenge

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.ClickAction
import app.core.ClickHandler
import app.core.LayoutChangeListener
import app.core.NavigationUtils
import app.core.PaywallChallengePresenter
import app.core.PaywallChallengeToThankYouAction
import app.core.PaywallScreenBinding
import app.core.PriceFormatter
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.TopicChallengeAction
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.UiSettings
import app.core.navigateTo
import app.core.onClick
import com.daldano.data.server.OffersItem
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Paywall screen whose navigation after purchase depends on the PaywallContext it was opened with.
 */
@AndroidEntryPoint
class PaywallChallengeFragment :
    Hilt_PaywallChallengeFragment<PaywallScreenBinding, PaywallChallengeFragment, PaywallChallengePresenter>(
        PaywallScreenBinding::inflate
    ) {

    @Inject
    lateinit var paywallChallengePresenter: Provider<PaywallChallengePresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    private val args by navArgs<PaywallChallengeFragmentArgs>()

    private val statusBarSettings = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Light, 4)

    override fun getStatusBarConfig(): UiSettings {
        return statusBarSettings
    }

    override fun createPresenter(): PaywallChallengePresenter {
        return paywallChallengePresenter.get()
    }

    fun bindOffer(offer: OffersItem) = binding.run {
        // buttonTitle must be non-null here; a null value throws a NullPointerException when the
        // offer is bound.
        selectSubscriptionButton.text = getString(offer.buttonTitle!!)
        sevenDaysFreeThenNewTextView.text = PriceFormatter.format(resources, offer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the context before any click handler is attached, so taps always see
        // it set.
        presenter.paywallContext = args.paywallContext
        binding.apply {
            privacyTextView.onClick(ClickAction(this@PaywallChallengeFragment, 0))
            termsTextView.onClick(ClickAction(this@PaywallChallengeFragment, 1))
            selectSubscriptionButton.onClick(ClickAction(this@PaywallChallengeFragment, 2))
            closeImageView.onClick(ClickAction(this@PaywallChallengeFragment, 3))
            backImageView.onClick(ClickAction(this@PaywallChallengeFragment, 4))
            // The simulate-purchase view is always hidden here, even though it still gets a click
            // handler.
            debugSimulatePurchaseView.isGone = true
            debugSimulatePurchaseView.onClick(ClickAction(this@PaywallChallengeFragment, 5))

            additionalView.onClick(ClickHandler(11, this))

            inputFeedbackManager.attach(selectSubscriptionButton, TouchFeedbackStyle.DEFAULT)

            // make sure the rootContainer is resized to fit the screenBeforeScrollLayout,
            // now if rootLayout is already laid out, otherwise after its next layout.
            if (rootLayout.isLaidOut && !rootLayout.isLayoutRequested) {
                // The container height is copied from the measured height of
                // screenBeforeScrollLayout; this only reads a real value after a finished layout
                // pass, hence the check above.
                rootContainer.layoutParams = rootContainer.layoutParams?.apply {
                    height = screenBeforeScrollLayout.measuredHeight
                }
            } else {
                // Otherwise the resize is done by a layout listener once rootLayout has been laid
                // out.
                rootLayout.addOnLayoutChangeListener(LayoutChangeListener(2, this))
            }
        }
    }

    fun navigateAfterPurchase(shouldReturnToPreviousScreen: Boolean) {
        when (args.paywallContext) {
            // For onboarding, shouldReturnToPreviousScreen picks the vocabulary test intro over
            // training; that branch uses the presenter's view and does nothing when it is null.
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

            // The topic id defaults to -1 when the caller passed none.
            PaywallContext.TOPIC -> {
                findNavController().navigateTo(
                    TopicChallengeAction(args.selectedTopicId)
                )
            }

            else -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Forwards all three context arguments unchanged to the next destination.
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
