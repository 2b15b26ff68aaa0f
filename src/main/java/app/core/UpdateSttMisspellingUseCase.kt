package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.WordMisspellingModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable

/**
 * Fills the SttMisspellingModel table from the assets file json/stt.json (a list of wordId and
 * its accepted speech-recognition misspellings). The list is stored as JSON text, the form the
 * reader (DatabaseQueryMapper case 2, parseList) expects.
 */
class UpdateSttMisspellingUseCase(
    private val context: Context,
    private val database: BrightDataBase
) {

    fun doWork(): Completable = Completable.fromAction {
        val gson = Gson()
        val json = context.assets.open("json/stt.json").bufferedReader().use { it.readText() }
        val items: List<WordMisspellingModel> =
            gson.fromJson(json, object : TypeToken<List<WordMisspellingModel>>() {}.type)
        val db = database.openHelper.writableDatabase
        database.runInTransaction {
            for (item in items) {
                db.execSQL(
                    "INSERT OR REPLACE INTO `SttMisspellingModel` (`id`,`misspellings`) VALUES (?,?)",
                    arrayOf<Any>(item.wordId, gson.toJson(item.misspellings))
                )
            }
        }
        AppLogger2.d("[UpdateSttMisspellingUseCase] stored misspellings of ${items.size} words")
    }
}
