/*
 * Rebuilds the speech-recognition misspelling table from an asset inside one deferred Completable.
 */
package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.WordMisspellingModel
import io.reactivex.rxjava3.core.Completable

/**
 * Fills the SttMisspellingModel table from the assets file json/stt.json (a list of wordId and
 * its accepted speech-recognition misspellings), read by AssetLoadTask kind 12 and stored through
 * the STT DAO's insert adapter.
 */
class UpdateSttMisspellingUseCase(
    @JvmField val context: Context,
    private val database: BrightDataBase
) {

    /**
     * defer reads the asset only at subscription, so a read failure becomes the Completable's
     * error.
     */
    fun doWork(): Completable = Completable.defer {
        @Suppress("UNCHECKED_CAST")
        val items = AssetLoadTask(12, this).call() as List<WordMisspellingModel>
        val dao = database.scenarioDao
        Database.createSingle(dao.database) { connection ->
            dao.openHelperDelegate.insert(connection, items.map { SttMisspellingModel(it.wordId, it.misspellings) })
            // The count is logged only after the insert returns; if the insert throws, this line
            // is not reached.
            AppLogger2.d("[UpdateSttMisspellingUseCase] stored misspellings of ${items.size} words")
        }.ignoreElement()
    }
}
