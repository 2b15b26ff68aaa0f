/*
 * Refreshes topics from the server or from bundled assets, chosen by the source_type input, then
 * asks the helper to start the speech worker with that same source type. The sync runs on the IO
 * scheduler and the helper call on the main thread, and the sync's result is returned as the job's
 * result.
 */
package com.daldano.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.core.AppLogger2
import app.core.TopicsSyncCase
import app.core.UpdateSpeechWorkerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateTopicsWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val topicsSyncCase: TopicsSyncCase,
    private val updateSpeechWorkerHelper: UpdateSpeechWorkerHelper
) : RxWorker(appContext, workerParameters) {

    override fun createWork(): Single<Result> {
        // May be null; null or any value other than NETWORK or OFFLINE takes the error branch.
        val sourceType = inputData.getString("source_type")
        AppLogger2.d("[UpdateTopicsWorker] starting update from $sourceType source")
        return when (sourceType) {
            "NETWORK" -> {
                // A sync error becomes failure here, so map still runs and the speech worker is
                // started even after a failed sync.
                topicsSyncCase.updateFromServer()
                    .onErrorReturn { Result.failure() }
            }
            "OFFLINE" -> {
                topicsSyncCase.updateFromAssets()
                    .onErrorReturn { Result.failure() }
            }
            else -> {
                // Skips map entirely, so no speech worker starts, and the final onErrorReturn
                // turns this into failure.
                Single.error<Result>(IllegalStateException("No support for update source = $sourceType "))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { result ->
                updateSpeechWorkerHelper.startWorker(sourceType)
                // The sync's result, success or failure, is passed through unchanged after
                // startWorker runs on the main thread.
                result
            }
            .onErrorReturn { Result.failure() }
    }

}
