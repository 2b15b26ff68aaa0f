/*
 * save reads the stored topics and words first and carries their selection and showCount into the
 * new models. It then inserts the topics before the words. The other methods read topics through
 * the topic DAO and filter them in memory.
 */
package app.core

import com.daldano.data.server.TopicsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Topics and words in bright-db. Saving a TopicsResponse replaces the topics and words by id but
 * keeps what the user made of them: a selected topic stays selected and a word keeps its showCount.
 */
class TopicsLocalStore(private val vocabularyRepository: VocabularyRepository) {
    /**
     * Getters, so every use reads the repository's current DAO.
     */
    private val topicDao get() = vocabularyRepository.dao
    private val wordDao get() = vocabularyRepository.wordDao

    @Suppress("UNCHECKED_CAST")
    fun save(response: TopicsResponse): Completable = topicDao.getTopics().flatMapCompletable { old ->
        val selected = (old as List<TopicModel>).filter { it.isSelected }.map { it.id }.toSet()
        Database.createSingle(wordDao.database, DbQueryTask(wordDao, "SELECT * FROM WordModel", emptyList<Long>())).flatMapCompletable { oldWords ->
            val shown = (oldWords as List<WordModel>).associate { it.id to it.showCount }
            val topics = response.topics.map { TopicModel(it.id, it.original, it.translated, it.enabled, it.order, it.id in selected) }
            val words = response.topics.flatMap { topic ->
                topic.words.map {
                    // A missing writing or translation becomes an empty string.
                    WordModel(it.id, topic.id, it.frequency, it.sublevel, it.writing ?: "", it.translation ?: "", it.transcription,
                        it.transliteration, it.enabled, it.priority, it.level, shown[it.id] ?: 0)
                }
            }
            // The words' insert starts only after the topics' insert has finished; ignoreElement
            // drops each insert's value, so the Completable only signals completion or error.
            topicDao.insertAll(topics).ignoreElement().andThen(wordDao.insertAll(words).ignoreElement())
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getTopics(): Single<List<TopicModel>> = topicDao.getTopics() as Single<List<TopicModel>>

    fun setSelected(topicIds: List<Long>, selected: Boolean): Completable = topicDao.setSelected(topicIds, selected).ignoreElement()

    /** The topics of [topicIds], in the topics' order (the topics-learned screen's loader). */
    fun load(topicIds: List<Long>): Single<List<TopicModel>> = getTopics().map { topics -> topics.filter { it.id in topicIds } }

    /** What is left to learn: the enabled words of every topic that are not started yet. */
    @Suppress("UNCHECKED_CAST")
    fun getProgress(): Single<List<WordModel>> = getTopics().flatMap { topics ->
        wordDao.getUnlearnedWords(topics.map { it.id }) as Single<List<WordModel>>
    }
}
