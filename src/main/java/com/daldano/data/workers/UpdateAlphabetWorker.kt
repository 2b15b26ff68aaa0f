/*
 * Runs the alphabet update as a background job on the IO scheduler, reporting success once the
 * work completes and failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AlphabetPreferences
import app.core.doWork
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateAlphabetWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateAlphabetUseCase: AlphabetPreferences
) : RxWorker(appContext, workerParameters) {

    /**
     * doWork is the extension imported from app.core, called on the injected AlphabetPreferences
     * rather than declared as one of its members.
     */
    override fun createWork(): Single<Result> = updateAlphabetUseCase.doWork()
        .andThen(Single.fromCallable { Result.success() })
        .subscribeOn(Schedulers.io())
        .onErrorReturn { Result.failure() }

}
