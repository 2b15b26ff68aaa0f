/*
 * A WorkManager job that acknowledges one purchase token through the billing manager and, if that
 * succeeds, deletes the stored billing order for the given order id. doWork reads both ids from
 * the input data, blocks until the acknowledgement chain finishes, and maps the outcome to success
 * or retry. After a failed acknowledgement WorkManager reruns the job later, and the order stays
 * in the repository.
 */
package com.daldano.billing.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.AppLogger2 as AppLogger
import app.core.BillingManager
import app.core.BillingOrderRepository
import app.core.BillingManager as InAppBilling
import app.core.PurchaseActions
import io.reactivex.rxjava3.core.Single

class AcknowledgePurchaseWorker(
    context: Context,
    params: WorkerParameters,
    val inAppBilling: InAppBilling,
    val billingOrderRepository: BillingOrderRepository
) : Worker(context, params) {

    init {
        AppLogger.INSTANCE.log("[ACK_PURCHASE_WORKER] initialized")
    }

    override fun doWork(): Result {
        // Both input keys must be set by whoever enqueues the work; a missing value throws from
        // doWork instead of returning retry.
        val purchaseToken = inputData.getString("param_purchase_token")!!
        val orderId = inputData.getString("param_order_id")!!
        val billingManager = inAppBilling as BillingManager
        // Once the client is connected, the token is acknowledged; a billing error reads as false.
        val ack = billingManager.getPurchaseUpdates()
            .flatMap { Single.create<Any>(PurchaseActions(purchaseToken, billingManager, 1)) }
            .map { true }.onErrorReturnItem(false).blockingGet()
        return if (ack) {
            AppLogger.INSTANCE.log("[ACK_PURCHASE_WORKER] Purchase was successfully acknowledged")

            // The order is deleted only after acknowledgement, so a retried run still finds it.
            billingOrderRepository.deleteBillingOrder(orderId)

            Result.success()
        } else {
            AppLogger.INSTANCE.log("[ACK_PURCHASE_WORKER] Purchase acknowledgement failed")
            Result.retry()
        }
    }
}
