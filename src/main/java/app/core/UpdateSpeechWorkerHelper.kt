/*
 * Hands the stored topic list to the speech-pack downloads.
 */
package app.core

import android.content.Context
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Starts the speech-pack downloads after UpdateTopicsWorker stored the topics: the stored topics go
 * to TaggedDispatcher's speech-pack branch (its target, which reads [context]).
 */
class UpdateSpeechWorkerHelper(@JvmField val context: Context, private val topicsLocalStore: TopicsLocalStore) {

    fun startWorker(sourceType: String?) {
        // sourceType is only logged; a null value prints as null. The topics load on the io
        // scheduler, and the dispatcher runs only on success.
        AppLogger2.d("[UpdateSpeechUseCase] topics updated from $sourceType, starting speech downloads")
        // An empty topic list enqueues nothing; a failure is logged.
        topicsLocalStore.getTopics().subscribeOn(Schedulers.io()).doOnSuccess(TaggedDispatcher(5, this))
            .subscribe({}, AppLogger2.INSTANCE::logError)
    }
}
