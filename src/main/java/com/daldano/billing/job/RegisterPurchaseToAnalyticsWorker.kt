/*
 * A worker that loads a stored billing order by its internal id and reports the purchase through
 * two analytics paths. The first is a purchase tracker, given USD and local revenue once the
 * days-from-install value arrives. The second is a revenue event sent straight to the Amplitude
 * client. The order lookup blocks the worker thread, but the tracker path is subscribed
 * asynchronously and may finish after doWork returns. If no order is found, Crashlytics records it
 * instead, and every path that returns gives success.
 */
package com.daldano.billing.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.daldano.domain.analytics.AppEvent.PriceType
import java.util.Optional
import app.core.AnalyticsServices
import app.core.AppLogger2 as AppLogger
import app.core.BillingErrors
import app.core.BillingOrder
import app.core.BillingOrderRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.core.AnalyticsTrackerImpl
import app.core.EventLogger
import dagger.Lazy as LazyDependency
import dagger.Lazy as LazyProvider
import app.core.PriceCalculator
import app.core.PurchaseAnalyticItem
import app.core.PurchaseAnalyticsTracker as PurchaseTrackingConsumer
import com.amplitude.android.Amplitude
import com.amplitude.core.events.RevenueEvent as RevenueTrackedEvent
import com.amplitude.core.events.BaseEvent as TrackedEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers

class RegisterPurchaseToAnalyticsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val hotAnalytics: LazyDependency<*>,
    val analytics: LazyDependency<*>,
    val billingOrderRepository: LazyDependency<*>
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val internalOrderId = inputData.getString("param_internal_order_id")
        val repository = (billingOrderRepository as LazyProvider<*>).get() as BillingOrderRepository
        val dao = repository.database
        // A missing input id does not fail the work; it is still queried, as an empty string.
        val query = dao.selectById(internalOrderId ?: "")
        // Waits for the stored order, read on the repository's scheduler; an empty result becomes
        // an empty Optional
        val source = Single.fromCallable { Optional.ofNullable(dao.executeAsOneOrNull(query)) }.subscribeOn(repository.queries)
        // A query error stops the work by throwing instead of returning a Result.
        // The mapper turns an empty query result into an empty Optional, so a missing order gives
        // null here.
        val billingOrder = source.blockingGet().orElse(null) as BillingOrder?

        val logTree = AppLogger.INSTANCE
        logTree.log("[ANALYTICS_PURCHASE_WORKER] Billing order was found for param internalOrderId = $internalOrderId")
        logTree.log("[ANALYTICS_PURCHASE_WORKER] $billingOrder")

        if (billingOrder != null) {
            logTree.log("[ANALYTICS_PURCHASE_WORKER] Registering purchase to analytics")
            val price = billingOrder.price
            val productId = billingOrder.productId
            val isManualFinish = billingOrder.isManual
            val startScreen = billingOrder.purchaseScreen
            val isTrial = billingOrder.isTrial

            val orderId = billingOrder.id
            // This one item feeds both the tracker and the PriceCalculator calls, so its fields
            // decide USD and local revenue alike.
            val purchaseAnalyticItem = PurchaseAnalyticItem(
                price,
                productId,
                orderId,
                startScreen,
                isTrial,
                isManualFinish,
                PriceType.FixedUsd,
                ""
            )

            val analyticsServices = (hotAnalytics as LazyProvider<*>).get() as AnalyticsServices
            val usdRevenue = PriceCalculator.usdPrice(purchaseAnalyticItem)
            val localRevenue = PriceCalculator.priceFor(purchaseAnalyticItem)
            // The Disposable is not held, so the tracker may run after doWork has returned; its
            // errors go only to logError and never change the Result.
            val settings = analyticsServices.daysFromInstall().subscribeOn(RxSchedulers.io())
            settings.observeOn(UiSchedulers.mainThread()).subscribe(
                PurchaseTrackingConsumer(analyticsServices, purchaseAnalyticItem, usdRevenue, localRevenue, 0)::accept,
                AppLogger.INSTANCE::logError
            )

            val eventLogger = (analytics as LazyProvider<*>).get() as EventLogger
            val tracker = eventLogger.analyticsTracker as AnalyticsTrackerImpl
            // An empty product id leaves out the $productId property instead of sending an empty
            // value.
            val revenueProductId = if (productId.length != 0) productId else null
            // Revenue is the priceFor value, also passed as localRevenue above, while total_price
            // keeps the order's stored price.
            val revenue = PriceCalculator.priceFor(purchaseAnalyticItem).toDouble()
            // Only isManual picks the type: a manual finish gives manual and anything else gives
            // trial, whatever isTrial holds.
            val revenueType = if (isManualFinish) "manual" else "trial"
            // is_hacked is false when the order id contains GPA and true for any other id.
            val props = mutableMapOf<String, Any?>(
                "total_price" to price,
                "screen_name" to startScreen.key,
                "order_id" to orderId,
                "is_hacked" to !orderId.contains("GPA")
            )
            val client = tracker.lazyAnalytics.value as Amplitude
            // The $-prefixed keys share one property map with the custom keys, and that map is set
            // on the event.
            val event: TrackedEvent = RevenueTrackedEvent()
            if (revenueProductId != null) {
                props["\$productId"] = revenueProductId
            }
            props["\$quantity"] = 1
            props["\$price"] = revenue
            props["\$revenueType"] = revenueType
            event.eventProperties = props
            client.track(event)
        } else {
            logTree.log("[ANALYTICS_PURCHASE_WORKER] Billing order is null, report to Crashlytics")
            // The work still returns success after this, so a missing order is never retried.
            ErrorReporter.getInstance().recordException(BillingErrors.ORDER_NOT_FOUND)
        }
        return Result.success()
    }
}
