package com.daldano.billing.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.daldano.domain.analytics.AppEvent.PriceType
import java.util.Optional
import app.core.AnalyticsServices
import app.core.AppLogger
import app.core.BillingErrors
import app.core.BillingOrder
import app.core.BillingOrderQuery
import app.core.BillingOrderRepository
import app.core.BlockingObserver
import app.core.CallableSource
import app.core.DaoFunction
import app.core.DeferredSource
import app.core.ErrorReporter
import app.core.EventLogger
import app.core.ExceptionWrapper
import app.core.FatalErrors
import app.core.LazyDependency
import app.core.LazyProvider
import app.core.MappingObserver
import app.core.OrderRowMapper
import app.core.PriceCalculator
import app.core.PurchaseAnalyticItem
import app.core.PurchaseTrackingConsumer
import app.core.RevenueTrackedEvent
import app.core.RxErrorPlugins
import app.core.RxSchedulers
import app.core.ScheduledSingle
import app.core.SubscriptionCallbacks
import app.core.TrackedEvent
import app.core.UiSchedulers
import app.core.ValueMapper

class RegisterPurchaseToAnalyticsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    val hotAnalytics: LazyDependency,
    val analytics: LazyDependency,
    val billingOrderRepository: LazyDependency
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val internalOrderId = inputData.getString("param_internal_order_id")
        val repository = (billingOrderRepository as LazyProvider).get() as BillingOrderRepository
        val dao = repository.dao
        // A missing order id is queried as an empty string rather than failing outright.
        val query = BillingOrderQuery(dao, internalOrderId ?: "", DaoFunction(OrderRowMapper(1), 8, dao), 0)
        val source = DeferredSource(1, CallableSource(4, query)).subscribeOn(repository.scheduler)

        // Waits for the stored order; an empty result becomes an empty Optional
        val observer = BlockingObserver(1)
        // A NullPointerException is rethrown as is; any other non-fatal error is first reported to
        // the Rx error handler, then wrapped in a NullPointerException with the original as its
        // cause.
        try {
            source.subscribe(MappingObserver(observer, ValueMapper(16, Optional.empty<Any>()), 1))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            RxErrorPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        // A zero count means a value or error has already arrived, so no wait is needed.
        if (observer.count != 0L) {
            try {
                observer.await()
            } catch (e: InterruptedException) {
                // On interruption the subscription is disposed so the query stops before the
                // exception goes up.
                observer.dispose()
                throw ExceptionWrapper.wrapOrThrow(e)
            }
        }
        val error = observer.error
        // A query error stops the work by throwing instead of returning a Result.
        if (error != null) {
            throw ExceptionWrapper.wrapOrThrow(error)
        }
        // The mapper turns an empty query result into an empty Optional, so a missing order gives
        // null here.
        val billingOrder = (observer.value!! as Optional<*>).orElse(null) as BillingOrder?

        val logTree = AppLogger.tree
        // This line is logged even when the order turns out to be null.
        logTree.log("[ANALYTICS_PURCHASE_WORKER] Billing order was found for param internalOrderId = $internalOrderId")
        logTree.log("[ANALYTICS_PURCHASE_WORKER] $billingOrder")

        if (billingOrder != null) {
            logTree.log("[ANALYTICS_PURCHASE_WORKER] Registering purchase to analytics")
            val price = billingOrder.price
            val productId = billingOrder.productId
            val isManualFinish = billingOrder.isManualFinish
            val startScreen = billingOrder.startScreen
            val isTrial = billingOrder.isTrial

            val orderId = billingOrder.orderId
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

            val analyticsServices = (hotAnalytics as LazyProvider).get() as AnalyticsServices
            val usdRevenue = PriceCalculator.usdPrice(purchaseAnalyticItem)
            val localRevenue = PriceCalculator.priceFor(analyticsServices.priceSource, purchaseAnalyticItem)
            val settings = analyticsServices.settingsRepository.loadSettings().subscribeOn(RxSchedulers.BACKGROUND)
            // Settings load in the background and the tracking consumer runs on the main thread;
            // this does not block, so success may be returned before tracking ends.
            ScheduledSingle(settings, UiSchedulers.mainThread(), 0).subscribe(
                PurchaseTrackingConsumer(analyticsServices, purchaseAnalyticItem, usdRevenue, localRevenue, 0),
                SubscriptionCallbacks.ON_ERROR
            )

            val eventLogger = (analytics as LazyProvider).get() as EventLogger
            val tracker = eventLogger.tracker
            // An empty product id is left out of the revenue properties.
            val revenueProductId = if (productId.length != 0) productId else null
            val revenue = PriceCalculator.priceFor(tracker.priceSource, purchaseAnalyticItem).toDouble()
            // Any order not finished manually is labelled "trial".
            val revenueType = if (isManualFinish) "manual" else "trial"
            val props = mutableMapOf<String, Any?>(
                "total_price" to price,
                "screen_name" to startScreen.screenName,
                "order_id" to orderId,
                "is_hacked" to !orderId.contains("GPA")
            )
            val client = tracker.client.value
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
            ErrorReporter.getInstance().recordException(BillingErrors.ORDER_NOT_FOUND)
        }
        // Success is returned even when no order was found, so a missing order never leads to a
        // retry.
        return Result.success()
    }
}
