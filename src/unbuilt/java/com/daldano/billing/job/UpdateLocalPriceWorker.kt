package com.daldano.billing.job

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import app.core.AppLogger
import app.core.BasicSingle
import app.core.CompletableCallbacks
import app.core.CompletableChain
import app.core.MappedSingle
import app.core.PeekCompletable
import app.core.PriceUpdateFunction
import app.core.ResultSupplier
import app.core.RxActions
import app.core.RxSchedulers
import app.core.ScheduledSingle
import app.core.ServerListStore
import app.core.SingleChain
import app.core.UiSchedulers
import app.core.UpdateResultMapper
import app.core.ValueMapper

class UpdateLocalPriceWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val updateLocalPriceUseCase: ServerListStore
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        AppLogger.tree.log("[UpdateLocalPriceWorker] start update")

        val useCase = updateLocalPriceUseCase
        val billingManager = useCase.billingManager
        // The billing manager is fetched from the use case, so prices come from the same instance
        // it uses.
        val prices = MappedSingle(billingManager.getPurchaseUpdates(), ValueMapper(0, billingManager), 0)
        val update = CompletableChain(prices, 3, PriceUpdateFunction(23, useCase))
        // Errors from the update are passed to a shared error callback and then go on down the
        // chain.
        val observedUpdate = PeekCompletable(update, CompletableCallbacks.ON_ERROR, RxActions.EMPTY)
        // The update and the result supplier run on the background scheduler.
        val background = SingleChain(BasicSingle(3, ResultSupplier(5)), 2, observedUpdate)
            .subscribeOn(RxSchedulers.BACKGROUND)
        // The result is then sent on to the main thread before it is mapped.
        val onMainThread = ScheduledSingle(background, UiSchedulers.mainThread(), 0)
        // The final mapping turns the outcome, success or error, into the Result WorkManager
        // receives.
        return MappedSingle(onMainThread, UpdateResultMapper(3), 2)
    }
}
