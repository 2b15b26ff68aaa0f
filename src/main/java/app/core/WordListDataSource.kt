/*
 * Reads the word lists and moves words between them with SQL on bright-db's database. Every list
 * query starts from LIST, which keeps enabled words the user has not deleted, and appends its own
 * condition. Each move is a single UPDATE on LearningProgressModel, wrapped as a Completable.
 */
package app.core

import com.daldano.presentation.progress.word_list.WordListType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The progress tab's word lists in bright-db (enabled words the user did not delete): known
 * (marked as known), repeating (in repetition, not known) and difficult (the problem words); and
 * the moves between them the word cards offer.
 */
class WordListDataSource(@JvmField val repository: WordRepository, private val problems: ProblemRepository) {

    @Suppress("UNCHECKED_CAST")
    private fun words(condition: String): Single<List<WordModel>> {
        val dao = repository.store
        // The condition is appended after LIST's WHERE clause, hence its leading " AND". GROUP BY
        // keeps one row per word id even if the join matches several progress rows.
        return Database.createSingle(dao.database, DbQueryTask(dao, "$LIST$condition GROUP BY WordModel.id", emptyList<Any>())) as Single<List<WordModel>>
    }

    fun words(type: WordListType): Single<List<WordModel>> = when (type) {
        WordListType.KNOWN -> words(" AND LearningProgressModel.markedAsKnown = 1")
        // Known needs markedAsKnown = 1 and repeating needs 0, so no word appears in both lists.
        WordListType.REPEATING -> words(" AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0")
        WordListType.DIFFICULT -> problems.problemWords()
    }

    /** "I know it": the word goes to the known list, marked known with no exercise counted as done (progress 0). */
    fun markKnown(wordId: Long): Completable = repository.updateProgress(0, wordId).ignoreElement()

    /** The word is learned again: back to the repetitions from their first step, due now. */
    fun restartLearning(wordId: Long): Completable = Database.createSingle(repository.store.database) { db ->
        update(db, "UPDATE LearningProgressModel SET markedAsKnown = 0, repetitionStep = 1, repetitionDate = ? WHERE id = ?", System.currentTimeMillis(), wordId)
    }.ignoreElement()

    /** The word leaves every list: the user deleted it. */
    fun delete(wordId: Long): Completable = Database.createSingle(repository.store.database) { db ->
        update(db, "UPDATE LearningProgressModel SET deletedByUser = 1 WHERE id = ?", wordId)
    }.ignoreElement()

    private fun update(db: Database, sql: String, vararg args: Long) {
        val statement = db.prepare(sql)
        try {
            // SQLite parameters are numbered from 1, so args[0] fills the first ?.
            // restartLearning(42) binds parameter 1 to the current time and parameter 2 to 42.
            args.forEachIndexed { i, value -> statement.bindLong(i + 1, value) }
            statement.step()
        } finally {
            statement.close()
        }
    }

    private companion object {
        const val LIST = "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0"
    }
}
