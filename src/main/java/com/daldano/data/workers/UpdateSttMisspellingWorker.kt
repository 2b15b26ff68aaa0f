/*
 * Runs the speech-to-text misspelling update use case as a background job on the IO scheduler,
 * reporting success once doWork completes and failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2
import app.core.UpdateSttMisspellingUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateSttMisspellingWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateSttMisspellingUseCase: UpdateSttMisspellingUseCase
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        // The log tag is UpdateSttWorker, not the class name, so search logs by that tag when
        // tracing this job.
        AppLogger2.d("[UpdateSttWorker] start update")
        return updateSttMisspellingUseCase.doWork()
            .andThen(Single.fromCallable { Result.success() })
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Result.failure() }
    }

}
