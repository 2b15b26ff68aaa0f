/*
 * Runs the purchase tracker's doWork as a background job on the IO scheduler, reporting success
 * when it completes and failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.PurchaseTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CheckReinstallByPurchasesWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val reinstallUseCase: PurchaseTracker
) : RxWorker(appContext, workerParameters) {

    /**
     * onErrorReturn is last, so an error from any earlier step becomes failure instead of reaching
     * WorkManager.
     */
    override fun createWork(): Single<Result> = reinstallUseCase.doWork()
        .andThen(Single.fromCallable { Result.success() })
        .subscribeOn(Schedulers.io())
        .onErrorReturn { Result.failure() }

}
