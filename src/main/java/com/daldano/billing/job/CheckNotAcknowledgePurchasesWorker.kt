/*
 * An RxWorker that first runs a flow from the factory and then checks whether any in-app or
 * subscription purchase is bought but not yet acknowledged. It passes that boolean to a delegate
 * built with this worker, which returns the Completable that follows. Both purchase queries start
 * only after getPurchaseUpdates emits, and they run together through zip. An error anywhere in the
 * chain becomes retry; otherwise the work ends in success.
 */
package com.daldano.billing.job

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import app.core.BillingManager
import app.core.FlowFactory
import app.core.BillingManager as InAppBilling
import app.core.MultiModeDelegate
import app.core.PurchaseActions
import app.core.PurchaseRecord
import app.core.PurchaseState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import app.core.WorkScheduler as StateAndEventsHolder

class CheckNotAcknowledgePurchasesWorker(
    context: Context,
    params: WorkerParameters,
    val inAppBilling: InAppBilling,
    val checkNotAcknowledgedPurchasesUseCase: FlowFactory,
    val workerManager: StateAndEventsHolder
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        val pingFlow = checkNotAcknowledgedPurchasesUseCase.createFlow()

        val billingManager = inAppBilling as BillingManager
        // True when every bought purchase of either type is acknowledged.
        val notAcknowledgedPurchases = billingManager.getPurchaseUpdates().flatMap {
            // The casts assume each source emits a list of PurchaseRecord; any other type makes
            // the zipper throw, which fails the Single and leads to retry.
            Single.zip(Single.create<Any>(PurchaseActions("inapp", billingManager)),
                Single.create<Any>(PurchaseActions("subs", billingManager))) { inapp, subs ->
                ((inapp as List<PurchaseRecord>) + (subs as List<PurchaseRecord>)).none { it.purchaseState == PurchaseState.PURCHASED && !it.isAcknowledged }
            }
        }

        // The boolean is true when nothing is pending acknowledgement.
        @Suppress("UNCHECKED_CAST")
        val acknowledgePurchases = notAcknowledgedPurchases.flatMapCompletable(MultiModeDelegate(13, this) as Function<Boolean, Completable>)
        // The purchase check is subscribed only after pingFlow completes, and never if pingFlow
        // errors.
        val pingThenAcknowledge = pingFlow.andThen(acknowledgePurchases)
        val result = pingThenAcknowledge.andThen(Single.just(Result.success()))
        return result.onErrorReturn { Result.retry() }
    }
}
