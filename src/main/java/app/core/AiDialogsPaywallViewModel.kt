package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.android.billingclient.api.Purchase
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The AI dialogs paywall: shows the AI dialogs offer (SCREEN_AI_DIALOGS_PAYWALL), buys it through
 * the purchase use case once Play's billing client is connected, and leaves the screen where its
 * context says (AiDialogsPaywallActionHandler.ChangingProcessor follows the effects).
 */
class AiDialogsPaywallViewModel(
    val savedStateHandle: SavedStateHandle,
    val purchaseManager: PurchaseUseCase,
    val analytics: TrainingUiMapper,
    offersPreferences: OffersPreferences,
    private val onboardingStore: OnboardingStateStore,
) : BaseViewModel() {

    val args: AiDialogsPaywallFragmentArgs by lazy { LazyInitializer(5, this).invoke() as AiDialogsPaywallFragmentArgs }

    val state = MutableLiveData<AiDialogsPaywallState>()

    val events = EventChannel<AiDialogsPaywallEffect>()

    /** Whether Play's billing client is connected, so that a purchase can start. */
    var isBillingReady = false

    init {
        state.value = AiDialogsPaywallState(offersPreferences.getOffers(PaywallScreen.SCREEN_AI_DIALOGS_PAYWALL, false)!!.first())
        disposables.add(
            purchaseManager.billingManager.getPurchaseUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBillingReady = it }, AppLogger2.logger::logError)
        )
    }

    /** The upgrade button: buys the offer shown (AiDialogsPaywallActionHandler.BuyOfferImmediateButton). */
    fun continueClicked(activity: FragmentActivity) {
        if (!isBillingReady) {
            Dialogs.showUnavailable(activity)
            return
        }
        state.value?.let {
            disposables.add(
                purchaseManager.purchase(activity, it.offersItem, it.offersItem.product, PaywallScreen.SCREEN_AI_DIALOGS_PAYWALL, args.paywallContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onPurchaseResult, AppLogger2.logger::logError)
            )
        }
    }

    /** A bought offer leads to the thank-you screen with the paywall's context. */
    fun onPurchaseResult(result: List<Purchase>) {
        events.send(AiDialogsPaywallEffect.ToThankYou(args.paywallContext, args.aiDialogId, args.selectedTopicId, args.placeStartedFrom))
    }

    /**
     * Closing leaves by the context the paywall was opened in: the onboarding's goes on to training
     * once the vocabulary test is done, else to the test; every other context goes back.
     */
    fun onCloseClick() {
        events.send(
            when (args.paywallContext) {
                AiDialogsPaywallContext.OnboardingTrialInfo ->
                    if (onboardingStore.isTestCompleted) AiDialogsPaywallEffect.ToTrainingFragment else AiDialogsPaywallEffect.ToVocabularyTest
                else -> AiDialogsPaywallEffect.PopBack
            }
        )
    }

    /** A dialog page of the paywall seen in full, once a page (paywall_ai_chat_upsale_scrolled). */
    fun paywallListeningScrolledDown(itemId: String) {
        analytics.logger.log(object : AnalyticsEvent(EventType.PaywallAiChatUpsaleScrolled) {
            override fun getParams(): Map<String, Any?> = mapOf("page" to itemId)
        })
    }

    sealed class Event
}
