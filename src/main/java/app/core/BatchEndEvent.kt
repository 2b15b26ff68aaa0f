/*
 * Analytics event sent when a words-in-sentences stage starts, carrying counts per exercise type
 * as its parameters.
 */
package app.core

/**
 * A words-in-sentences training's next stage of up to four exercises: how many of each exercise
 * type it holds, and the training's exercise count (WordsInSentencesTrainingPresenter.reportBatchStats).
 */
class BatchEndEvent(
    private val insertWordCount: Int,
    private val constructorCount: Int,
    private val constructorInverseCount: Int,
    private val constructorAudioCount: Int,
    private val totalCount: Int
) : AnalyticsEvent(AnalyticsEvent2.WordsInSentencesStageStart) {
    /**
     * Example: counts 2, 1, 0, 1 with total 12 give insert_word_count=2, constructor_count=1,
     * constructor_inverse_count=0, constructor_audio_count=1 and total_count=12. mapOf keeps this
     * key order.
     */
    override fun getParams(): Map<*, *> = mapOf(
        "insert_word_count" to insertWordCount,
        "constructor_count" to constructorCount,
        "constructor_inverse_count" to constructorInverseCount,
        "constructor_audio_count" to constructorAudioCount,
        "total_count" to totalCount
    )
}
