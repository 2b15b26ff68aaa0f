/*
 * Loads the alphabet and digit letters from two JSON asset files into the LetterModel table. Both
 * files are parsed before anything is written. Every letter is then inserted in one transaction,
 * so a failed insert leaves none. Subscribing runs the work, and any error fails the Completable.
 */
package app.core

import com.daldano.data.server.LetterServerModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable

/**
 * UpdateAlphabetWorker's job (AssetLoadTask kind 9): the letters of the assets files named by the
 * alphabetSource and digitsSource preferences, base letters first, stored in LetterModel; the
 * variations and vowels as JSON text.
 */
fun AlphabetPreferences.doWork(): Completable = Completable.fromAction {
    val gson = Gson()
    // LetterListTypeToken supplies the generic list type so Gson builds LetterServerModel
    // elements; alphabetSource's letters come first.
    val letters = listOf(alphabetSource, digitsSource).flatMap { source ->
        gson.fromJson<List<LetterServerModel>>(AlphabetPreferences.readAssetText(context.assets, source.get() as String), LetterListTypeToken().type)
    }
    val database = statisticsRepository.dao.database
    val db = database.openHelper.writableDatabase
    database.runInTransaction {
        for (letter in letters) {
            // INSERT OR REPLACE keeps one row per id. Rerunning updates rows instead of adding
            // them, and an id found in both files ends with its digitsSource values, written
            // later.
            db.execSQL(
                "INSERT OR REPLACE INTO `LetterModel` (`id`,`writing`,`transcription`,`alphabetOrder`,`educationOrder`,`audioFilename`,`digitValue`,`type`,`variations`,`vowels`) VALUES (?,?,?,?,?,?,?,?,?,?)",
                arrayOf<Any?>(letter.id, letter.writing, letter.transcription, letter.classicOrderNumber, letter.mohamedOrderNumber,
                    letter.audioFilename, letter.digitValue, letter.letterType, gson.toJson(letter.variations), gson.toJson(letter.vowels))
            )
        }
    }
}
