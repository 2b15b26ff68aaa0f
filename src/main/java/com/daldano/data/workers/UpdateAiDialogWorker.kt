/*
 * Runs the AI dialog update use case as a background job on the IO scheduler, reporting success
 * once doWork completes and failure if it errors.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.UpdateAiDialogUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateAiDialogWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateAiDialogUseCase: UpdateAiDialogUseCase
) : RxWorker(appContext, workerParameters) {

    /**
     * Success is only emitted after doWork finishes, and onErrorReturn at the end maps any error
     * in the chain to failure.
     */
    override fun createWork(): Single<Result> = updateAiDialogUseCase.doWork()
        .andThen(Single.fromCallable { Result.success() })
        .subscribeOn(Schedulers.io())
        .onErrorReturn { Result.failure() }

}
