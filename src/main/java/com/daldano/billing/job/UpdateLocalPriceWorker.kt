/*
 * An RxWorker that waits for getPurchaseUpdates, loads local prices through the store and saves
 * them, with the whole chain subscribed on the io scheduler. Success is emitted only after the
 * save Completable completes. Errors are logged twice, once as they pass and once when they become
 * retry.
 */
package com.daldano.billing.job

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import app.core.AppLogger2 as AppLogger
import app.core.ServerListStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateLocalPriceWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    val updateLocalPriceUseCase: ServerListStore
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        AppLogger.INSTANCE.log("[UpdateLocalPriceWorker] start update")

        val useCase = updateLocalPriceUseCase
        val billingManager = useCase.billingManager
        val prices = billingManager.getPurchaseUpdates().flatMap { useCase.loadLocalPrices() }
        val update = prices.flatMapCompletable { useCase.saveLocalPrices(it) }
        // doOnError only logs; the error keeps flowing down to onErrorReturn.
        val observedUpdate = update.doOnError { AppLogger.INSTANCE.logError(it) }
        val background = observedUpdate.andThen(Single.fromCallable { Result.success() })
            .subscribeOn(Schedulers.io())
        // The final Result, success or retry, is emitted on the main thread before RxWorker
        // receives it.
        val onMainThread = background.observeOn(UiSchedulers.mainThread())
        return onMainThread.onErrorReturn {
            AppLogger.INSTANCE.log("[UpdateLocalPriceWorker] update failed: " + it.message)
            Result.retry()
        }
    }
}
