/*
 * Runs the paywall's purchase flow. attachView starts tracking the billing connection in
 * isBillingReady, and startTrial reads that flag before buying. Purchase results lead either to
 * navigation or to onPurchaseCancelled. Subscriptions go into the presenter's disposables, and
 * every use of the view checks for a detached (null) view.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the paywall after the tutorial: the trial button buys the first day's offer
 * (SCREEN_FIRST_DAY_AFTER_TRAINING) once Play's billing client is connected; a bought trial leads
 * on to the day's progress, a cancelled one to the AI dialogs paywall where AI dialogs are on.
 */
class TutorialPaywallPresenter(
    val purchaseManager: PurchaseUseCase,
    private val aiDialogsAvailability: PaywallExperimentManager,
    private val offersPreferences: OffersPreferences,
) : BasePresenter<TutorialPaywallFragment>() {

    /** Whether Play's billing client is connected, so that a purchase can start. */
    var isBillingReady = false

    override fun attachView(view: TutorialPaywallFragment) {
        super.attachView(view)
        // Each emitted value overwrites the flag on the main thread; an error is logged and leaves
        // the last value in place.
        disposables.add(
            purchaseManager.billingManager.getPurchaseUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isBillingReady = it }, AppLogger2.logger::logError)
        )
    }

    fun startTrial(activity: FragmentActivity) {
        // The offer is read before the billing check. A missing offer list fails with a
        // NullPointerException, and an empty one with NoSuchElementException, even when billing is
        // not ready.
        val offer = offersPreferences.getOffers(PaywallScreen.SCREEN_FIRST_DAY_AFTER_TRAINING, false)!!.first()
        if (!isBillingReady) {
            Dialogs.showUnavailable(activity)
            return
        }
        disposables.add(
            purchaseManager.purchase(activity, offer, offer.product, PaywallScreen.SCREEN_FIRST_DAY_AFTER_TRAINING, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.navigateToPurchase() }, { error ->
                    if (error is BillingError && error.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        onPurchaseCancelled()
                    } else {
                        AppLogger2.logger.logError(error)
                    }
                })
        )
    }

    /** The user cancelled Play's purchase (ActionDispatcher2 case 21's cancelled result). */
    fun onPurchaseCancelled() {
        // The branch depends only on the language check. The view is read once into a local, so
        // both branches use the same reference.
        val aiDialogsEnabled = aiDialogsAvailability.isSupportedLanguage()
        val view = view
        // When AI dialogs are enabled, a cancel opens the AI dialogs paywall with the
        // same topic and start place. Otherwise the paywall simply closes.
        if (aiDialogsEnabled) {
            val fragment = view
            if (fragment != null) {
                val controller = fragment.findNavController()
                val placeStartedFrom = fragment.navArgs.placeStartedFrom
                val selectedTopicId = fragment.navArgs.selectedTopicId
                val context = AiDialogsPaywallContext.TutorialPaywall
                NavigationUtils.navigate(controller, ActionTutorialPaywallToAiDialogsPaywall(context, selectedTopicId, placeStartedFrom))
            }
        } else {
            // With no view attached, nothing happens.
            view?.close()
        }
    }
}
