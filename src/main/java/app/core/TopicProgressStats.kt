/*
 * Builds one topic's word counts. load first reads every topic to find the one with this id and
 * take its name. Then, inside one database task, it runs four COUNT queries. They share the same
 * FROM and WHERE, over the topic's enabled words joined to their learning progress, and each adds
 * its own condition.
 */
package app.core

import io.reactivex.rxjava3.core.Single

/**
 * One topic as topic training shows it: its words in all, learned (or marked known), not started
 * yet, and due for repetition now.
 */
data class TopicProgressStats(
    @JvmField val topicId: Long,
    @JvmField val topicName: String,
    @JvmField val totalWords: Int,
    @JvmField val learnedWords: Int,
    @JvmField val newWords: Int,
    @JvmField val dueWords: Int,
) {
    companion object {
        /**
         * The shared SQL tail. The left join keeps words that have no progress row yet, which the
         * new-word count depends on. The ? is the topic id, always bound first.
         */
        private const val WORDS = "FROM WordModel LEFT JOIN LearningProgressModel ON WordModel.id = LearningProgressModel.id WHERE WordModel.isEnabled = 1 AND WordModel.topicId = ?"

        /** The topic [topicId] from bright-db. */
        @JvmStatic
        fun load(words: WordRepository, topicId: Long): Single<TopicProgressStats> {
            val database = words.store.database
            return (database.statisticsDao.getTopics() as Single<*>).flatMap { topics ->
                val topic = (topics as List<*>).map { it as TopicModel }.first { it.id == topicId }
                Database.createSingle(database) { db ->
                    fun count(condition: String, vararg extra: Long): Int {
                        // DISTINCT counts each word once, even if the join yields several rows for
                        // it.
                        val statement = db.prepare("SELECT COUNT(DISTINCT(WordModel.id)) $WORDS$condition")
                        try {
                            statement.bindLong(1, topicId)
                            extra.forEachIndexed { index, value -> statement.bindLong(index + 2, value) }
                            return if (statement.step()) statement.getLong(0).toInt() else 0
                        } finally {
                            statement.close()
                        }
                    }
                    TopicProgressStats(
                        topicId,
                        topic.translatedName ?: topic.originalName ?: "",
                        count(""),
                        count(" AND LearningProgressModel.deletedByUser = 0 AND (LearningProgressModel.learnedDate IS NOT NULL OR LearningProgressModel.markedAsKnown = 1)"),
                        count(" AND LearningProgressModel.id IS NULL"),
                        count(" AND LearningProgressModel.deletedByUser = 0 AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ?", AppHelpers.getDateWithOffset(0).time),
                    )
                }
            }
        }
    }
}
