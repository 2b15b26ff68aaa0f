/*
 * Runs the similar-words update use case as a background job on the IO scheduler, logging when it
 * starts and reporting success once doWork completes, failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2
import app.core.UpdateSimilarWordsUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateSimilarWordsWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateSimilarWordsUseCase: UpdateSimilarWordsUseCase
) : RxWorker(appContext, workerParameters) {


    override fun createWork(): Single<Result> {
        // Logged when the job is built, before anything subscribes, so it appears even if doWork
        // later fails.
        AppLogger2.d("[UpdateSimilarWordsWorker] start update")
        return updateSimilarWordsUseCase.doWork()
            .andThen(Single.fromCallable { Result.success() })
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Result.failure() }
    }

}
