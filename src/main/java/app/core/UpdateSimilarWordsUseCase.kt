package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.SimilarWordItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable

/**
 * Fills SimilarWordModel from the assets file json/wrong_4.json (per word id, the ids of the
 * similar words offered as wrong options). Options are stored as JSON text, as the reader
 * (DatabaseQueryMapper case 3) parses them.
 */
class UpdateSimilarWordsUseCase(private val context: Context, private val database: BrightDataBase) {

    fun doWork(): Completable = Completable.fromAction {
        val gson = Gson()
        val json = context.assets.open("json/wrong_4.json").bufferedReader().use { it.readText() }
        val items: List<SimilarWordItem> = gson.fromJson(json, object : TypeToken<List<SimilarWordItem>>() {}.type)
        val db = database.openHelper.writableDatabase
        database.runInTransaction {
            for (item in items) {
                db.execSQL("INSERT OR REPLACE INTO `SimilarWordModel` (`id`,`options`) VALUES (?,?)", arrayOf<Any>(item.id, gson.toJson(item.options)))
            }
        }
    }.doOnError {
        it.printStackTrace()
        AppLogger2.INSTANCE.log("[UpdateSimilarWordsWorker] update failed")
    }
}
