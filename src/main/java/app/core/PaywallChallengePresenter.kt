/*
 * Drives the challenge paywall screen. attachView chooses the user's onboarding goal, fills in the
 * matching title, subtitle and image, builds the product list from offers computed once at
 * construction, logs the configuration and launch events, and preselects the default offer.
 * selectProduct then swaps selectedOffer and the purchase manager's checkout pair and rebinds the
 * view, and purchase buys whatever selectedOffer holds. attachView has to run first, because
 * selectedOffer is lateinit. Closing during onboarding schedules a reminder, and
 * onPaywallDismissed cancels it.
 */
package app.core

import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.FragmentActivity
import com.daldano.data.server.OffersItem
import com.daldano.domain.analytics.AppEvent.PriceType
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PaywallChallengePresenter(
   private val surveyStore: OnboardingPrefs,
    val purchaseManager: PurchaseUseCase,
   val eventLogger: EventLogger,
   private val notificationScheduler: NotificationScheduler,
   val accessRepository: AppAccessRepository,
   actionHandler: PaywallStateProvider,
   appComponent: AppComponent2,
   val userSettings: OffersPreferences,
) : BasePresenter<PaywallChallengeFragment>(), PaywallChallengeActions {

    /**
     * onClose schedules the reminder only when this is ONBOADRING; null or any other context never
     * does.
     */
    var paywallContext: PaywallContext? =null

    /**
     * Set in attachView to the chosen goal; its id is the first value in the PaywallLaunch event.
     */
    private lateinit var surveyAnswer: Answer

    /**
     * Starts as the default offer in attachView and is replaced by selectProduct; reading it
     * before attachView throws UninitializedPropertyAccessException.
     */
    lateinit var selectedOffer: OffersItem

    /**
     * Built once when the presenter is created, so the product list, the logged configuration and
     * the default offer all come from the same offers.
     */
    private val paywallState = actionHandler.buildOffers()

    /**
     * Exposed as a plain field to Java; disableHardBlock clears it, after which onClose no longer
     * schedules the reminder.
     */
    @JvmField
    var onboardingActive = true
    /**
     * Sent with every checkout pair and purchase call.
     */
    private var screen = PaywallScreen.SCREEN_PAYWALL_CHALLENGE

    /**
     * Read through the delegate; its negation goes to EventHandler(10, this) in attachView.
     */
    private val isPaywallHardBlock by appComponent.isHardBlockPaywallPref()

    /**
     * Written only by disableHardBlock, which sets it to true through the delegate.
     */
    private var isOnboardingPaywallCompleted by appComponent.onboardingPaywallCompletedPref()

    /** Whether Play's billing client is connected, so that a purchase can start (the purchase gate). */
    var isBillingReady = false

    /**
     * Both checks must hold: for example, after disableHardBlock, or with a null paywallContext,
     * closing schedules nothing.
     */
    override fun onClose() {
        if (onboardingActive && paywallContext == PaywallContext.ONBOADRING) {
            notificationScheduler.scheduleNotification(ReminderType.PaywallClosed)
        }

    }

    override fun onPaywallDismissed() {
        notificationScheduler.cancelNotification(ReminderType.PaywallClosed)
    }

    override fun attachView(gb: PaywallChallengeFragment) {
        val view = gb
        this.view = view

        // When no GOAL answers are stored, the list falls back to GOAL_SKILL alone.
        val surveyAnswers = surveyStore.getAnswers(Question.GOAL) ?: listOf(Answer.GOAL_SKILL)
        // The first goal in this fixed order that the user picked wins: a user who picked both
        // travel and job gets GOAL_JOB, because job is listed first. Picking none of the five
        // gives GOAL_SKILL.
        val answer = listOf(
            Answer.GOAL_JOB,
            Answer.GOAL_TRAVEL,
            Answer.GOAL_EDUCATION,
            Answer.GOAL_CONTENT,
            Answer.GOAL_MIGRATION
        ).firstOrNull {
            it in surveyAnswers
        } ?: Answer.GOAL_SKILL
        surveyAnswer = answer

        (this.view as PaywallChallengeFragment?)?.let { v ->
            val (iconId, titleId) = when (answer) {
                // answer is always one of these six values, given the selection above, so one of
                // the named branches always matches.
                Answer.GOAL_TRAVEL -> R.drawable.ic_paywall_travel to R.string.challenge_offer_28_days_travel
                Answer.GOAL_JOB -> R.drawable.ic_paywall_job to R.string.challenge_offer_28_days_searching_word
                Answer.GOAL_EDUCATION -> R.drawable.ic_paywall_education to R.string.challenge_offer_28_days_exam
                Answer.GOAL_CONTENT -> R.drawable.ic_paywall_content to R.string.challenge_offer_28_days_joke
                Answer.GOAL_SKILL -> R.drawable.ic_paywall_other to R.string.challenge_offer_28_days_speak_and_listen
                Answer.GOAL_MIGRATION -> R.drawable.ic_paywall_live_abroad to R.string.challenge_offer_28_days_fluent_english
                else -> error("no support for other answers")
            }
            v.binding.paywallSubtitleTextView.setText(v.getString(titleId))
            v.binding.challengeImageView.setImageResource(iconId)
            v.binding.paywallTitleTextView.text =
                SpannableString(v.getString(R.string.challenge_offer_28_days_title)).apply {
                    // The drawable span replaces the first "28" in the title text: if it starts at
                    // index k, the span covers k to k+2.
                    val pattern = "28"
                    val matchStart =
                        indexOf(pattern)
                    val matchEnd = matchStart + pattern.length
                    val drawable = DrawableImageSpan(
                        v.requireContext(),
                        R.drawable.ic_paywal_challenge_days
                    )
                    setSpan(drawable, matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

        }
        val paywallState = paywallState
        (this.view as PaywallChallengeFragment?)?.let { gb ->
            gb.binding.paywallLayout
                .run {
                    (gb.presenter as PaywallChallengeActions).let { actions ->
                        // The challenge list is shown in either paywall experiment.
                        val listView = PaywallChallengeListView(context)
                        // Clearing first means a second attachView replaces the list instead of
                        // stacking a new one under it.
                        this.removeAllViews()
                        listView.setCallback(actions)
                        this.addView(listView)
                        // The products come from the same paywallState whose default offer is
                        // selected further down.
                        listView.setProducts(
                            this.paywallMapper.buildProducts(
                                paywallState
                            )
                        )
                    }
                }
        }

        // Logs the product ids in offer order, joined by ", ".
        eventLogger.log(
            mapOf(
                "paywall_configuration" to
                        paywallState.offers.joinToString(
                            ", ",
                            transform = { it.product.productId }
                        )
            )
        )

        val answerId = surveyAnswer.id
        val resources = gb.resources
        val offers = paywallState.offers
        // Fills up to three title and price slots by position; with only two offers the third
        // title and the third price are null.
        eventLogger.log(
            PaywallLaunch(
                answerId,
                offers.getOrNull(0)?.let { resources.getString(it.durationTitle) },
                offers.getOrNull(1)?.let { resources.getString(it.durationTitle) },
                offers.getOrNull(2)?.let { resources.getString(it.durationTitle) },
                if (offers.all { it.hasLocalPrice() }) {
                    // LocalGoogle is chosen only when every offer has a local price; one offer
                    // without one makes the whole event FixedUsd.
                    PriceType.LocalGoogle
                } else {
                    PriceType.FixedUsd
                },
                offers.getOrNull(0)?.let { PriceFormatter.formatPrice(resources, it) },
                offers.getOrNull(1)?.let { PriceFormatter.formatPrice(resources, it) },
                offers.getOrNull(2)?.let { PriceFormatter.formatPrice(resources, it) },
                offers.joinToString(", ", transform = { it.product.productId }),
            )
        )

        // Setting checkout here means a purchase with no prior selectProduct buys the default
        // offer.
        selectedOffer = paywallState.defaultOffer
        purchaseManager.checkout = selectedOffer to screen

        (this.view as PaywallChallengeFragment?)?.let { gb ->
            val offerRates = selectedOffer
            gb.binding.paywallLayout.run {
                // paywallView may be null, in which case no product is highlighted.
                paywallView?.highlightProduct(offerRates.product.productId)
            }

            gb.bindOffer(offerRates)
        }

        // The close button shows unless the device is on the hard-block list; it is shown in the
        // United Arab Emirates in any case.
        EventHandler(10, this).accept(!isPaywallHardBlock)
        // Play's billing client is connected on the io scheduler; the purchase gate opens on the
        // main thread once it is.
        disposables.add(
            purchaseManager.billingManager.getPurchaseUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBillingReady = it }, AppLogger2.logger::logError)
        )
    }

    /**
     * Purchases the offer last selected; calling this before attachView throws because
     * selectedOffer is unset. A purchase leads on as the debug purchase does (PaywallClickHandler2).
     */
    fun purchase(activity: FragmentActivity) {
        // Uses screen and null as the last two arguments. The success callback only runs the click
        // handler if a view is still attached, and the subscription joins disposables with the
        // others.
        selectedOffer.let { offer ->
            offer.product.let { product ->
                purchaseManager.purchase(activity, offer, product, screen, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { view?.let { PaywallClickHandler2(it, 5).invoke(it.requireView()) } },
                        AppLogger2.logger::logError
                    ).let {
                        disposables.add(it)
                    }
            }
        }
    }

    /**
     * first throws NoSuchElementException if s matches no offer's productId.
     */
    override fun selectProduct(s: String) {
        (paywallState.offers)
            .first { it.product.productId == s }
            .let { offer ->
                selectedOffer = offer
                purchaseManager.checkout = offer to screen
                // The price type is worked out for this one offer, unlike the all-offers check in
                // attachView.
                val priceType = when {
                    offer.hasLocalPrice() -> PriceType.LocalGoogle
                    else -> PriceType.FixedUsd
                }
                // Logs the chosen product id, its popular flag, its price type and its formatted
                // price.
                eventLogger.log(
                    ProductChosenEvent(
                        offer.product.productId,
                        offer.isPopular,
                        priceType,
                        PriceFormatter.formatPrice(view!!.resources, offer),
                        0
                    )
                )
                (view as PaywallChallengeFragment?)?.bindOffer(offer)
            }
    }

    /**
     * Ends the onboarding state, so onClose stops scheduling the reminder, and marks the
     * onboarding paywall as completed.
     */
    override fun disableHardBlock() {
        onboardingActive = false
        isOnboardingPaywallCompleted = true
    }
}
