/*
 * Loads words by id for a session and groups enabled word ids by language level. Both go through
 * Database.createSingle with a DbQueryTask on the word DAO's database.
 */
package app.core

import com.daldano.data.deprecated.LanguageLevel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The vocabulary of bright-db: topics through [dao] and words through the WordModel DAO. Each
 * language level covers the words whose level is in its supportedWordsWithLevels.
 */
class VocabularyRepository(@JvmField val dao: TopicDao, @JvmField val wordDao: WordModelDao) {

    @JvmField
    val levelStore = LevelStore()

    /** The words of a session built from the given word ids (enabled words only). */
    fun createSession(ids: List<Long>): Single<List<WordModel>> {
        // One placeholder per id, so ids 4, 9, 12 give IN (?,?,?). Disabled ids are skipped, so
        // the result can be shorter than ids, and with no ORDER BY the rows need not follow the
        // order of ids.
        val sql = "SELECT * FROM WordModel WHERE id IN (" + ids.joinToString(",") { "?" } + ") AND isEnabled = 1 GROUP BY WordModel.id"
        @Suppress("UNCHECKED_CAST")
        return Database.createSingle(wordDao.database, DbQueryTask(wordDao, sql, ids)) as Single<List<WordModel>>
    }

    /**
     * Inner so its query can reach wordDao; it is created with the repository, so wordIdsByLevel
     * is built once per repository.
     */
    inner class LevelStore {
        /**
         * Ids of the enabled words of each language level, read on the io scheduler when subscribed
         * (LanguageLevelPrefs.getWordIdsForLevel blocks on it, on the main thread when a web
         * promo code's answer brings the level).
         */
        @JvmField
        val wordIdsByLevel: Single<Map<LanguageLevel, Array<Long>>> =
            Database.createSingle(wordDao.database, DbQueryTask(wordDao, "SELECT * FROM WordModel WHERE isEnabled = 1", emptyList<Long>()))
                .subscribeOn(Schedulers.io())
                .map { rows ->
                    @Suppress("UNCHECKED_CAST")
                    val words = rows as List<WordModel>
                    // Every level gets an entry, which is empty when no word fits; a word whose
                    // level appears in two levels' sets is listed under both.
                    LanguageLevel.entries.associateWith { level ->
                        words.filter { it.level in level.supportedWordsWithLevels }.map { it.id }.toTypedArray()
                    }
                }
    }
}
