/*
 * Starts Play billing flows and reacts to every purchase update the BillingManager publishes.
 * purchase connects, fetches the product's details, builds the flow params and launches the flow
 * on the main thread, then waits for the next update on purchaseSubject. Separately, the
 * subscription made in init sends every update to onPurchasesUpdated. That method stores an order
 * only for a purchase matching checkout, and it schedules registration and acknowledgement work
 * for each new purchase. Both paths share checkout, which purchase sets just before the launch.
 */
package app.core

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.daldano.data.server.OffersItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

/**
 * The purchase use case the paywalls call purchaseManager (FlowContext in the tree's components;
 * its log names it PurchaseUseCase). It starts Play's billing flow for an offer; every bought
 * purchase that reaches BillingManager's listener gets the billing order of the offer being bought
 * stored, its registration chain (BillingTask kind 2) and the daily acknowledgement check
 * (ActionHandler5 kind 27) scheduled. Access is not granted here: it comes from what Play reports.
 */
class PurchaseUseCase(
    val billingManager: BillingManager,
    val billingOrderRepository: BillingOrderRepository,
    val workScheduler: WorkScheduler,
) {
    /**
     * The offer being bought, with the screen it is bought on: the paywall's selected offer, and
     * the offer whose billing flow was started last.
     */
    var checkout: Pair<OffersItem, PaywallScreen>? = null

    init {
        // The Disposable is not kept, so this subscription runs for as long as the subject emits,
        // and its errors are only logged.
        billingManager.purchaseSubject.subscribe({ onPurchasesUpdated(it.first, it.second) }, AppLogger2.logger::logError)
    }

    /**
     * Connects to Play, reads the product's details and launches the billing flow; emits the
     * purchases of the flow's answer, or fails with a BillingError (a cancel is code 1).
     */
    fun purchase(activity: Activity, offer: OffersItem, product: ProductCatalog, screen: PaywallScreen, paywallContext: Any?): Single<List<Purchase>> {
        // Whether the product is IN_APP or SUBSCRIPTION decides which product type is queried and
        // how the flow params are built.
        val type = productType(product)
        return billingManager.getPurchaseUpdates()
            .flatMap { billingManager.queryProductDetails(type.productTypeName(), listOf(product.productId)) }
            .map(BillingFlowParamsMapper(product.productId, type, billingManager))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { params ->
                checkout = offer to screen
                // Play requires launchBillingFlow to run on the main thread, which the observeOn
                // above provides. checkout is set first, so the update this flow causes can find
                // it.
                val launch = billingManager.billingClient.launchBillingFlow(activity, params as BillingFlowParams)
                if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
                    // A refused launch fails at once with its response code and does not wait for
                    // any update.
                    Single.error(BillingError(launch.responseCode, launch.debugMessage))
                } else {
                    // Takes the next update the subject emits after the launch. A non-OK result
                    // fails with that result's code and debug message.
                    billingManager.purchaseSubject.firstOrError().flatMap { (result, purchases) ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) Single.just(purchases)
                        else Single.error(BillingError(result.responseCode, result.debugMessage))
                    }
                }
            }
            .doOnSubscribe(TypedHolder(offer, 22, product))
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>) {
        // Failed or cancelled updates are ignored here; purchase reports them to its own caller.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        for (purchase in purchases) {
            // Pending purchases and already acknowledged ones are skipped, so an update that
            // repeats a handled purchase schedules nothing again.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) continue
            val record = purchase.toPurchaseRecord()
            // The order carries the offer and screen of the flow that bought it; a purchase with no
            // such flow is registered without one.
            checkout?.takeIf { it.first.product.productId == record.productId }?.let { (offer, screen) ->
                val inApp = productType(offer.product) == ProductType.IN_APP
                // The order records the offer's price as text, whether the offer has a free-trial
                // label and whether the product is in-app.
                billingOrderRepository.insertBillingOrder(
                    BillingOrder(record.orderId, record.productId, screen, offer.price.toString(),
                        offer.sevenDaysFreeThenLabel != null, inApp, record.purchaseToken)
                )
            }
            // Both this registration chain and the check below run for every new purchase, whether
            // or not it matched checkout.
            BillingTask(workScheduler, record.orderId, record.productId, record.purchaseToken, 2).run()
            ActionHandler5(27, this).run()
        }
    }

    /** The two in-app products (BillingMappers.toProductInfo); every other product is a subscription. */
    private fun productType(product: ProductCatalog): ProductType =
        if (product == ProductCatalog.FOREVER || product == ProductCatalog.AI_DIALOGS_UPSALE) ProductType.IN_APP
        else ProductType.SUBSCRIPTION
}
