/*
 * Fetches whether the user has w2w access, saves that value through the same saver object, and
 * reports success, all on the IO scheduler; any error yields failure.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2 as AppLogger
import app.core.LanguageLevelSaver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateW2wAccessWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val w2wUseCase: LanguageLevelSaver
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        AppLogger.d("[UpdateW2wAccessWorker] start update")
        return w2wUseCase.doWork()
            .map { hasAccess ->
                w2wUseCase.saveW2wAccess(hasAccess)
                // The access value is only saved after doWork emits it; if saveW2wAccess throws,
                // onErrorReturn turns that into failure.
                Result.success()
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Result.failure() }
    }
}
