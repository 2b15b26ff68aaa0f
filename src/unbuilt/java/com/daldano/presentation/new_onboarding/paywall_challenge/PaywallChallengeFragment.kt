/*
 * Shows a two-offer subscription paywall and acts as the view for PaywallChallengePresenter: it
 * forwards user taps to the presenter, and the presenter calls back into the overridden view
 * methods. After onViewCreated hands the presenter the paywall context from the navigation
 * arguments, the presenter is expected to call showOffers, which binds both offer buttons and
 * their click handlers. Each selection then goes through updateSubscription. The same
 * paywallContext argument later picks the exit route in navigateAfterPaywall. showGoalPaywall sets
 * the goal-specific subtitle and background, then rebuilds the title with its inline image.
 */
package com.daldano.presentation.new_onboarding.paywall_challenge

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.daldano.data.server.OffersItem
import com.daldano.databinding.FragmentPaywallChallengeBinding
import com.daldano.domain.model.Answer
import com.daldano.presentation.base.BaseFragment
import com.daldano.presentation.base.FragmentConfig
import com.daldano.presentation.paywall.OptimismDialogFragment
import com.daldano.presentation.terms.TermsType
import com.engbright.R
import javax.inject.Inject
import x.AnimationUtils
import x.ButtonFeedback
import x.CardFeedback
import x.DrawableImageSpan
import app.core.TouchFeedbackBinder
import x.OptimismDialog
import x.PressAnimator
import x.ShareHelper
import x.clickWithShadow
import x.n75
import x.safeNavigate

class PaywallChallengeFragment : Hilt_PaywallChallengeFragment<FragmentPaywallChallengeBinding, PaywallChallengeView, PaywallChallengePresenter>(
    FragmentPaywallChallengeBinding::inflate
), PaywallChallengeView {
    @Inject
    lateinit var paywallChallengePresenter: n75<PaywallChallengePresenter>
    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder
    override fun createPresenter(): PaywallChallengePresenter {
        return paywallChallengePresenter.get()
    }
    override fun showCloseIcon() {
        binding.closeImageView.isVisible = true
        // Clearing the tint lets the white-circle drawable show its own colours instead of any
        // tint set elsewhere.
        binding.closeImageView.imageTintList = null
        binding.closeImageView.setImageResource(R.drawable.ic_close_white_circle)
    }
    /**
     * These arguments are read lazily, so they are only accessed from onViewCreated onwards.
     */
    val args: PaywallChallengeFragmentArgs by navArgs()
    /**
     * The localized title must contain the text "28", because those two characters are covered by
     * the drawable span. For a title such as "28 days", start is 0 and end is 2.
     */
    fun setChallengeTitle() {
        val spannable = SpannableString(getString(R.string.challenge_offer_28_days_title))
        val start = spannable.indexOf("28")
        val end = start + 2
        spannable.setSpan(DrawableImageSpan(context, R.drawable.ic_paywal_challenge_days), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.titleTextView.text = spannable
    }

    /**
     * Only the first and last list items are used, so a one-item list shows the same offer twice,
     * and an empty list throws on first(). Each container's click passes the tapped offer's new
     * price first and the other offer's new price second.
     */
    override fun showOffers(list: List<PaywallChallengePresenter.PaywallOffer>, withPromoBadge: Boolean) = with(binding) {
        val subs = OfferFormatter.createSubscriptions(resources, list.first(), list.last(), withPromoBadge)
        firstOfferButton.setSubscription(subs.first)
        secondOfferButton.setSubscription(subs.second)
        // If either button cannot show a per-month price, both hide it, so the two buttons stay
        // visually matched.
        if (!firstOfferButton.isPriceForMonthVisible() || !secondOfferButton.isPriceForMonthVisible()) {
            firstOfferButton.hidePriceForMonth()
            secondOfferButton.hidePriceForMonth()
        }
        animatePress(firstOfferButton)
        animatePress(secondOfferButton)
        firstOfferContainer.clickWithShadow {
            presenter.onOfferSelected(list.first(), subs.first.newPrice, subs.second.newPrice)
        }
        secondOfferContainer.clickWithShadow {
            presenter.onOfferSelected(list.last(), subs.second.newPrice, subs.first.newPrice)
        }
        // The first offer must have a non-null buttonTitle, and it is used as a string resource
        // ID.
        selectSubscriptionButton.text = resources.getString(list.first().offer.buttonTitle!!)
        // The flag is computed after the matching step above, so it describes the final state of
        // both buttons together.
        presenter.onOffersUpdated(!firstOfferButton.isPriceForMonthVisible() && !secondOfferButton.isPriceForMonthVisible(), subs.first.newPrice, subs.second.newPrice)
    }

    /**
     * Each button is marked selected only when its offerId equals the chosen offer's ID. The price
     * line below is rebuilt for that offer.
     */
    override fun updateSubscription(subscriptionPair: PaywallChallengePresenter.PaywallOffer, withAnim: Boolean) = with(binding) {
        firstOfferButton.updateSelection(firstOfferButton.offerId == subscriptionPair.offer.offerId, withAnim)
        secondOfferButton.updateSelection(secondOfferButton.offerId == subscriptionPair.offer.offerId, withAnim)
        updatePriceText(subscriptionPair.offer)
    }

    fun updatePriceText(selectedOffer: OffersItem) {
        binding.priceTextView.text = OfferFormatter.formatPrice(resources, selectedOffer)
    }

    /**
     * In ONBOADRING with the test enabled, the decision goes back to the presenter instead of
     * navigating. EDUCATION reuses the onboarding "next" action, and any context not listed simply
     * pops back.
     */
    override fun navigateAfterPaywall(isTestEnabled: Boolean) {
        when (args.paywallContext) {
            PaywallContext.ONBOADRING -> {
                if (isTestEnabled) {
                    presenter.onTestPaywallEnabled()
                } else {
                    findNavController().safeNavigate(PaywallChallengeFragmentDirections.actionOnboardingNext())
                }
            }
            PaywallContext.SETTINGS -> findNavController().safeNavigate(PaywallChallengeFragmentDirections.actionSettingsPaywall())
            PaywallContext.TOPIC -> findNavController().safeNavigate(PaywallChallengeFragmentDirections.actionTopicPaywall(args.selectedTopicId))
            PaywallContext.EDUCATION -> findNavController().safeNavigate(PaywallChallengeFragmentDirections.actionOnboardingNext())
            else -> findNavController().popBackStack()
        }
    }

    fun animatePress(view: View) {
        // A repeatCount of 0 plays the press animation once each time offers are bound.
        with(AnimationUtils) { PressAnimator(PressAnimator.Config(repeatCount = 0)).animate(view) }.start()
    }

    /**
     * These handlers take a View so that they match the clickWithShadow callback signature through
     * method references.
     */
    private fun onTermsClick(view: View) = presenter.onTermsClicked()
    private fun onPrivacyClick(view: View) = presenter.onPrivacyClicked()
    private fun onSelectSubscriptionClick(view: View) = presenter.onSelectSubscriptionClicked(requireActivity())
    private fun onCloseClick(view: View) = presenter.onCloseClicked()
    private fun onBackClick(view: View) = presenter.onBackClicked()
    private fun onDebugPurchaseClick(view: View) = presenter.onDebugPurchaseClicked()
    /**
     * This jumps the scroll view to its bottom edge.
     */
    private fun onDebugScrollClick(binding: FragmentPaywallChallengeBinding, view: View) = binding.scrollView.fullScroll(View.FOCUS_DOWN)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives the context before any listeners exist, so it can set itself up
        // before the first tap.
        presenter.onPaywallContextReceived(args.paywallContext)
        binding.let { binding ->
            binding.termsTextView.clickWithShadow(this::onTermsClick)
            binding.privacyTextView.clickWithShadow(this::onPrivacyClick)
            binding.selectSubscriptionButton.clickWithShadow(this::onSelectSubscriptionClick)
            binding.closeImageView.clickWithShadow(this::onCloseClick)
            binding.backImageView.clickWithShadow(this::onBackClick)
            // The debug purchase button is always hidden here, although a click handler is still
            // attached to it.
            binding.debugSimulatePurchase.isVisible = false
            binding.debugSimulatePurchase.clickWithShadow(this::onDebugPurchaseClick)
            // This binding field is nullable because the button exists only in some layout
            // variants, which is why the safe call is needed.
            binding.debugScrollButton?.clickWithShadow { onDebugScrollClick(binding, it) }
            inputFeedbackManager.attach(binding.selectSubscriptionButton, ButtonFeedback)
            inputFeedbackManager.attach(binding.firstOfferContainer, CardFeedback)
            inputFeedbackManager.attach(binding.secondOfferContainer, CardFeedback)

            // doOnLayout runs once the root has been laid out, when contentView's measured height
            // is known.
            binding.root.doOnLayout {
                // Необходимо подстраивать spacer под размеры контента, чтобы проматывалось должным образом
                binding.spacer.layoutParams = binding.spacer.layoutParams?.apply { height = binding.contentView.measuredHeight }
            }
        }

    }

    /**
     * The day count is both the plural quantity and the format argument, for example 3 selects the
     * "few/other" form and prints "3". The price text uses the same formatter as the price line on
     * the screen.
     */
    override fun createOptimismDialog(days: Int, offer: OffersItem): OptimismDialog {
        return OptimismDialogFragment.create(
            fragmentManager = childFragmentManager,
            doNotBotherText = getString(R.string.not_bother),
            freeInProbeTimeText = getString(R.string.it_free_in_probe_time),
            weWillRemindText = getString(R.string.it_possibility_cancel),
            nDaysText = resources.getQuantityString(R.plurals.Use_N_days, days, days),
            price = OfferFormatter.formatPrice(resources, offer)
        )
    }

    override fun navigateToAiDialogsPaywall() {
        // This uses plain navigate rather than safeNavigate and forwards the AI-dialog ID and both
        // context arguments unchanged.
        findNavController().navigate(
            PaywallChallengeFragmentDirections.actionToAiDialogsPaywall(
                aiDialogId = args.aiDialogId,
                paywallContext = args.paywallContext,
                aiDialogsPaywallContext = args.aiDialogsPaywallContext,
            )
        )
    }

    /**
     * goBack pops the back stack on its own, with no dependence on paywallContext.
     */
    override fun goBack() {
        findNavController().popBackStack()
    }

    override fun openShareDialog() {
        ShareHelper.share(requireContext())
    }

    override fun openTerms() {
        findNavController().safeNavigate(
            PaywallChallengeFragmentDirections.actionToTerms(TermsType.TERMS)
        )
    }

    override fun openPolicy() {
        findNavController().safeNavigate(
            PaywallChallengeFragmentDirections.actionToTerms(TermsType.POLICY)
        )
    }

    override fun openPaywallInfo() {
        findNavController().safeNavigate(
            PaywallChallengeFragmentDirections.actionToPaywallInfo()
        )
    }

    /**
     * Unlike showCloseIcon, this only toggles visibility and leaves the icon and tint unchanged.
     */
    override fun setCloseButtonVisible(isVisible: Boolean) {
        binding.closeImageView.isVisible = isVisible
    }
    /**
     * Each of the six goal answers maps to one background icon and one subtitle. Any other answer
     * throws IllegalStateException, so the presenter must only pass goal answers.
     */
    override fun showGoalPaywall(answer: Answer) {
        @DrawableRes val icon: Int
        @StringRes val title: Int

        when (answer) {
            Answer.GOAL_TRAVEL -> {
                icon = R.drawable.ic_paywall_travel
                title = R.string.challenge_offer_28_days_travel
            }
            Answer.GOAL_JOB -> {
                icon = R.drawable.ic_paywall_job
                title = R.string.challenge_offer_28_days_searching_word
            }
            Answer.GOAL_EDUCATION -> {
                icon = R.drawable.ic_paywall_education
                title = R.string.challenge_offer_28_days_exam
            }
            Answer.GOAL_CONTENT -> {
                icon = R.drawable.ic_paywall_content
                title = R.string.challenge_offer_28_days_joke
            }
            Answer.GOAL_SKILL -> {
                icon = R.drawable.ic_paywall_other
                title = R.string.challenge_offer_28_days_speak_and_listen
            }
            Answer.GOAL_MIGRATION -> {
                icon = R.drawable.ic_paywall_live_abroad
                title = R.string.challenge_offer_28_days_fluent_english
            }
            else -> throw IllegalStateException("no support for other answers")
        }

        binding.run {
            subtitleTextView.text = getString(title)
            backgroundImageView.setImageResource(icon)
        }
        // The styled title is applied after the goal views, so this screen always shows the inline
        // "28" image.
        setChallengeTitle()
    }

    /**
     * These settings give this screen a dark status bar and a light navigation bar.
     */
    override val fragmentConfig = FragmentConfig(
        statusBarColor = BaseFragment.Theme.Dark,
        navigationBarColor = BaseFragment.Theme.Light
    )

    companion object
}
