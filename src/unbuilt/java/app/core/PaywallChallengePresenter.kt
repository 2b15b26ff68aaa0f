package app.core

import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.q
import com.daldano.data.server.OffersItem
import com.daldano.domain.analytics.AppEvent.PriceType
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R

internal class PaywallChallengePresenter(
   private val surveyStore: SurveyStore,
   private val navigator: Navigator,
    private val purchaseManager: FlowContext,
   private val onboardingState: OnboardingStateStore,
   private val paywallSource: PaywallSource,
   private val eventLogger: EventLogger,
   private val configProvider: ConfigProvider,
   private val taskHandler: TaskHandler,
   private val paywallTracker: NotificationScheduler,
   private val coroutineScope: AppAccessRepository,
   private val offersState: MistakeInfo,
   actionHandler: PaywallStateProvider,
   appComponent: PaywallFlags,
) : BasePresenter(), PaywallChallengeActions {

    var paywallContext: PaywallContext? =null

    private lateinit var surveyAnswer: Answer

    lateinit var selectedOffer: OffersItem

    private val paywallState = actionHandler.buildOffers()

    private var onboardingActive = true
    private var screen = PaywallScreen.SCREEN_PAYWALL_CHALLENGE

    private val isPaywallHardBlock by appComponent.paywallHardBlock()

    private var isOnboardingPaywallCompleted by appComponent.onboardingPaywallCompleted()

    override fun onClose() {
        // The close event is dispatched only during onboarding and only until disableHardBlock
        // clears the flag.
        if (onboardingActive && paywallContext == PaywallContext.ONBOADRING) {
            paywallTracker.dispatch(ConsentStatus.PaywallClosed)
        }

    }

    override fun onPaywallDismissed() {
        paywallTracker.record(ConsentStatus.PaywallClosed)
    }

    override fun attachView(gb: PaywallView) {
        val view = gb as PaywallChallengeFragment
        this.view = view

        // With no stored goal answers, the skill goal is assumed, so the later lookup always finds
        // an answer.
        val surveyAnswers = surveyStore.getAnswers(Question.GOAL) ?: listOf(Answer.GOAL_SKILL)
        // The order of this list sets priority: when several goals were picked, the first match
        // here wins, e.g. job beats travel.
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
                Answer.GOAL_TRAVEL -> R.drawable.ic_paywall_travel to R.string.challenge_offer_28_days_travel
                Answer.GOAL_JOB -> R.drawable.ic_paywall_job to R.string.challenge_offer_28_days_searching_word
                Answer.GOAL_EDUCATION -> R.drawable.ic_paywall_education to R.string.challenge_offer_28_days_exam
                Answer.GOAL_CONTENT -> R.drawable.ic_paywall_content to R.string.challenge_offer_28_days_joke
                Answer.GOAL_SKILL -> R.drawable.ic_paywall_other to R.string.challenge_offer_28_days_speak_and_listen
                Answer.GOAL_MIGRATION -> R.drawable.ic_paywall_live_abroad to R.string.challenge_offer_28_days_fluent_english
                else -> error("no support for other answers")
            }
            v.screenBinding.paywallSubtitleTextView.setText(v.getString(titleId))
            v.screenBinding.challengeImageView.setImageResource(iconId)
            v.screenBinding.paywallTitleTextView.text =
                SpannableString(v.getString(R.string.challenge_offer_28_days_title)).apply {
                    // The drawable replaces the first "28" in the localized title; if the string
                    // has no "28", indexOf returns -1 and setSpan gets a negative start.
                    val pattern = "28"
                    val matchStart =
                        indexOf(pattern)
                    val matchEnd = matchStart + pattern.length
                    val drawable = DrawableImageSpan(
                        v.context,
                        R.drawable.ic_paywal_challenge_days
                    )
                    setSpan(drawable, matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

        }
        val paywallState = paywallState
        (this.view as PaywallChallengeFragment?)?.let { gb ->
            gb.screenBinding.paywallLayout
                .run {
                    (gb.presenter as PaywallChallengeActions).let { actions ->
                        val listView = when (paywallState) {
                            is PaywallStateChallenge -> {
                                PaywallChallengeListView(
                                    context
                                )
                            }

                            is PaywallStateOther -> {
                                PaywallOtherListView(
                                    context
                                )
                            }
                        }
                        // Old children are cleared before adding, so repeated attach calls never
                        // stack several product lists.
                        this.removeAllViews()
                        // The callback is set before products are given, so selections made by the
                        // new list reach the presenter.
                        listView.setCallback(actions)
                        this.addView(listView)
                        listView.setProducts(
                            this.paywallMapper.buildProducts(
                                paywallState
                            )
                        )
                    }
                }
        }

        val offersItems = offersState
        // The configuration property lists product ids joined by ", ", e.g. "a, b" for two offers.
        offersItems.userProperties.update(
            MapUtils.ofPair(
                "paywall_configuration" to
                        offersItems.stateHolder.buildOffers().offers.joinToString(
                            ", ",
                            transform = { it.product.id }
                        )
            )
        )

        val answerId = surveyAnswer.id
        val priceRows = offersItems.priceFormatter.priceRows(paywallState)
        val offers = paywallState.offers
        offersItems.analytics.log(
            PaywallLaunch(
                answerId,
                priceRows.getOrNull(0)?.label,
                priceRows.getOrNull(1)?.label,
                priceRows.getOrNull(2)?.label,
                if (offers.all { it.hasLocalPrice() }) {
                    PriceType.LocalGoogle
                } else {
                    PriceType.FixedUsd
                },
                priceRows.getOrNull(0)?.priceText,
                priceRows.getOrNull(1)?.priceText,
                priceRows.getOrNull(2)?.priceText,
                offers.joinToString(", ", transform = ProductLabelFormatter(26)),
            )
        )

        // selectedOffer must be set here before purchase or the highlight below read it, since it
        // is lateinit.
        selectedOffer = paywallState.defaultOffer

        (this.view as PaywallChallengeFragment?)?.let { gb ->
            val offerRates = selectedOffer
            gb.screenBinding.paywallLayout.run {
                paywallView?.highlightProduct(offerRates.product.id)
            }

            gb.showOffer(offerRates)
        }

        // Offers are reloaded on the io scheduler and results are handled on the main thread.
        val offersLoad = CallableSingle(3, SourceCallable(14, paywallSource)).then(SourceMappers.RESULT)
        val handledLoad = SchedulerSingle(offersLoad, UiSchedulers.main(), 0)
            .then(TaggedDispatcher(6, this))
            .runOn(BackgroundSchedulers.io)
        // Both subscriptions go into disposables so they end with the presenter.
        disposables.add(
            SchedulerSingle(handledLoad, UiSchedulers.main(), 0).subscribe(
                EventHandler(10, this),
                ErrorCallbacks.OFFERS_LOAD
            )
        )
        disposables.add(coroutineScope.changes.observe(ClickAction(12, this)))

    }

    /**
     * Purchases the offer last selected; calling this before attachView throws because
     * selectedOffer is unset.
     */
    fun purchase(activity: q) {
        selectedOffer.let { offer ->
            offer.product.id.let { productId ->
                navigator.findProductType(
                    productId
                ).run {
                    purchaseManager.purchase(activity, offer, this, screen, null)
                }.runOn(BackgroundSchedulers.io)
                    .let { SchedulerSingle(it, UiSchedulers.main(), 0) }
                    .subscribe(
                        PurchaseResultHandler(17, this, activity, false),
                        PurchaseErrorCallbacks.PURCHASE
                    ).let {
                        disposables.add(it)
                    }
            }
        }
    }

    /**
     * first throws if no offer has this product id, so only ids from the current offers may be
     * passed.
     */
    override fun selectProduct(s: String) {
        (paywallState.offers)
            .first { it.product.id == s }
            .let { offer ->
                selectedOffer = offer
                val priceType = when {
                    offer.hasLocalPrice() -> PriceType.LocalGoogle
                    else -> PriceType.FixedUsd
                }
                offersState
                    .priceFormatter
                    .priceRow(offer, PriceSource.STANDARD, PriceSource.STANDARD)
                    .let { rates ->
                        offersState.analytics.log(
                            PaywallProductSelection(
                                productID = offer.product.id,
                                isPopular = offer.isPopular,
                                priceType = priceType,
                                price = rates.priceText,
                                pricePeriod = offer.product.pricePeriod()
                            )
                        )
                        (view as PaywallChallengeFragment?)?.showOffer(offer)
                    }
            }
    }

    override fun disableHardBlock() {
        // Clearing onboardingActive stops onClose from dispatching the close event, and the
        // completed flag is saved through the delegate.
        onboardingActive = false
        isOnboardingPaywallCompleted = true
    }
}
