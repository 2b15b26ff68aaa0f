/*
 * Runs the user-country update use case as a background job on the IO scheduler, reporting success
 * when doWork emits and failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2
import app.core.UpdateUserCountryUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateUserCountryWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateUserCountryUseCase: UpdateUserCountryUseCase
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        AppLogger2.d("[UpdateUserCountryWorker] start update")
        // doWork emits a value, which map discards in favour of success; nothing from it is
        // returned as output data.
        return updateUserCountryUseCase.doWork()
            .map { Result.success() }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Result.failure() }
    }
}
