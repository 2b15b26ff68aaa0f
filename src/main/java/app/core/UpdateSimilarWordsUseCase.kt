/*
 * Loads similar-word options from an asset and stores them when the Completable is subscribed.
 */
package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.SimilarWordItem
import io.reactivex.rxjava3.core.Completable

/**
 * Fills SimilarWordModel from the assets file json/wrong_4.json (per word id, the ids of the
 * similar words offered as wrong options), read by AssetLoadTask kind 10 and stored through
 * SimilarWordDao.
 */
class UpdateSimilarWordsUseCase(@JvmField val context: Context, private val database: BrightDataBase) {

    fun doWork(): Completable = Completable.defer {
        @Suppress("UNCHECKED_CAST")
        val items = AssetLoadTask(10, this).call() as List<SimilarWordItem>
        // The result value of insertAll is dropped; only its completion or error passes on.
        database.lessonDao.insertAll(items.map { SimilarWordModel(it.id, it.options) }).ignoreElement()
    }.doOnError {
        // doOnError logs and then lets the error continue to the subscriber.
        it.printStackTrace()
        AppLogger2.INSTANCE.log("[UpdateSimilarWordsWorker] update failed")
    }
}
