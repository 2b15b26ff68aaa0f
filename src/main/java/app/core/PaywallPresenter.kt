package app.core

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywall.NewPaywallFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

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
    var paywallContext: PaywallContext = PaywallContext.EDUCATION
    var aiDialogScenario: String? = null
    private val screen = PaywallScreen.SCREEN_TRIAL_PROGRESS

    /** Whether Play's billing client is connected, so that a purchase can start. */
    var isBillingReady = false

    /**
     * The view must be attached before loading so that onPaywallLoaded can reach it. (The offer's
     * countdown, PaywallCountdownTimer, is not in the tree.)
     */
    override fun attachView(fragment: NewPaywallFragment) {
        super.attachView(fragment)
        loadPaywall()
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
