/*
 * Downloads one speech resource, taking the source URL and save path from the job's input data,
 * and passes both to the speaking use case on the IO scheduler. It logs at start and finish and
 * reports failure on any error.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2 as AppLogger
import app.core.UpdateSpeakingUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateSpeechWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val updateSpeakingUseCase: UpdateSpeakingUseCase
) : RxWorker(appContext, workerParameters) {


    override fun createWork(): Single<Result> {
        // A missing url_key or path_to_save_key yields an empty string rather than null, so doWork
        // is still called with whatever values are present.
        val urlToLoad = inputData.getString("url_key").orEmpty()
        val pathToSave = inputData.getString("path_to_save_key").orEmpty()

        AppLogger.d("[UpdateSpeechWorker] starting downloading from $urlToLoad")

        // The download is started with the requested save path.
        return updateSpeakingUseCase.doWork(urlToLoad, pathToSave)
            .subscribeOn(Schedulers.io())
            .andThen(Single.fromCallable {
                // Only reached after doWork completes; on error this step is skipped, doOnError
                // prints the stack trace and onErrorReturn yields failure.
                AppLogger.d("[UpdateSpeechWorker] finished downloading from $urlToLoad")
                Result.success()
            })
            .doOnError { it.printStackTrace() }
            .onErrorReturn { Result.failure() }
    }
}
