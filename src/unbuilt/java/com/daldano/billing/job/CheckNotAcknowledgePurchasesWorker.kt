package com.daldano.billing.job

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import app.core.BillingManager
import app.core.CompletableChain
import app.core.FlowFactory
import app.core.BillingManager as InAppBilling
import app.core.MappedSingle
import app.core.PurchasesMapper
import app.core.ResultMapper
import app.core.RxDefaults
import app.core.SingleChain
import app.core.WorkScheduler as StateAndEventsHolder
import app.core.WorkerFunction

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
        val notAcknowledgedPurchases =
            MappedSingle(billingManager.getPurchaseUpdates(), PurchasesMapper(billingManager), 0)
                .transform(RxDefaults.HANDLER)

        // Each not-yet-acknowledged purchase is handed to a function built with this worker.
        val acknowledgePurchases = CompletableChain(notAcknowledgedPurchases, 3, WorkerFunction(13, this))
        // The ping flow runs first; acknowledging starts only after it completes.
        val pingThenAcknowledge = CompletableChain(pingFlow, 0, acknowledgePurchases)
        // The success result is emitted only after both steps complete; an error from either ends
        // the chain before it.
        val result = SingleChain(Single.just(Result.success()), 2, pingThenAcknowledge)
        // The final mapping turns the chain's outcome into the Result returned to WorkManager.
        return MappedSingle(result, ResultMapper(13), 2)
    }
}
