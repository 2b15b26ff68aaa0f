package app.core

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywall.NewPaywallFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

/**
 * Presenter of the new paywall (after the trial): its two offers (SCREEN_TRIAL_PROGRESS), the one
 * selected, buying it through the purchase use case once Play's billing client is connected, and
 * closing (to the AI dialogs paywall when opened for an AI dialog, else back).
 */
class PaywallPresenter(
    val purchaseManager: PurchaseUseCase,
    private val offersPreferences: OffersPreferences,
    val eventTracker: EventLogger,
) : BasePresenter<NewPaywallFragment>() {

    lateinit var paywallInfo: PaywallInfo
    var selectedPaywall: PaywallData? = null
    var countDownTimer: CountdownTickTimer? = null
    var paywallContext: PaywallContext = PaywallContext.EDUCATION
    var aiDialogScenario: String? = null
    private val screen = PaywallScreen.SCREEN_TRIAL_PROGRESS

    /** Whether Play's billing client is connected, so that a purchase can start. */
    var isBillingReady = false

    /**
     * The view must be attached before loading so that onPaywallLoaded can reach it; the countdown
     * starts on each attach.
     */
    override fun attachView(fragment: NewPaywallFragment) {
        super.attachView(fragment)
        loadPaywall()
        startCountdown()
    }

    /**
     * Cancelling here keeps the timer from ticking against a detached fragment; a later attach
     * makes a fresh one.
     */
    override fun detachView(fragment: NewPaywallFragment) {
        countDownTimer?.cancel()
        countDownTimer = null
        super.detachView(fragment)
    }

    /** The offers are read from OffersPreferences (with Play's local prices where known); the first is selected. */
    fun loadPaywall() {
        paywallInfo = PaywallInfo(offersPreferences.getOffers(screen, false)!!.map { PaywallData(it) })
        view?.showOffers(paywallInfo)
        onPaywallLoaded(paywallInfo.products.first())
        disposables.add(
            purchaseManager.billingManager.getPurchaseUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBillingReady = it }, AppLogger2.logger::logError)
        )
    }

    /**
     * The event is logged before the selection changes, and the view update is skipped when no
     * view is attached.
     */
    fun onPaywallLoaded(paywall: PaywallData) {
        eventTracker.logEvent(
            PermissionOrProductEvent(
                paywall.offer.product.productId,
                paywall.offer.isPopular,
            )
        )

        selectedPaywall = paywall
        purchaseManager.checkout = paywall.offer to screen

        view?.updateOfferSelection(paywall, true)
    }

    /** An offer button's tap (PaywallClickHandler). */
    fun selectProduct(paywall: PaywallData) = onPaywallLoaded(paywall)

    /** The subscribe button: buys the selected offer, or says that Play's billing is not available. */
    fun selectOffer() {
        val fragment = view ?: return
        val offer = selectedPaywall?.offer ?: return
        val activity: FragmentActivity = fragment.requireActivity()
        if (!isBillingReady) {
            Dialogs.showUnavailable(activity)
            return
        }
        disposables.add(
            purchaseManager.purchase(activity, offer, offer.product, screen, paywallContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ close() }, AppLogger2.logger::logError)
        )
    }

    fun startCountdown() {
        // Cancels any running timer first so that repeated calls never leave two timers running.
        countDownTimer?.cancel()
        // Remaining milliseconds until the deadline computed from now; this value can be zero or
        // negative if the deadline has already passed.
        val diffMillis = AppHelpers.getDayAtHour(Date(), 0).time - System.currentTimeMillis()
        countDownTimer = CountdownTickTimer(diffMillis, this).also { it.start() }
    }

    /** Opened for an AI dialog, the paywall leads on to the AI dialogs paywall; otherwise it goes back. */
    fun close() {
        val fragment = view ?: return
        if (paywallContext == PaywallContext.AI_DIALOGS) {
            NavigationUtils.navigate(
                fragment.findNavController(),
                ActionNewPaywallFragmentToAiDialogsPaywallFragment(AiDialogsPaywallContext.AiDialogs, aiDialogScenario)
            )
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}
