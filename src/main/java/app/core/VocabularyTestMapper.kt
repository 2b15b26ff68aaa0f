package app.core

import android.content.res.Resources
import com.engbright.R

/** What the answer dialog shows after a vocabulary test answer (VocabularyTestHandler). */
class VocabularyTestMapper(private val resources: Resources) {

    /** A right answer: the word with its translation. */
    fun correctAnswerText(word: String, translation: String, transcription: String?) = AnswerResultArgs(
        resources.getString(R.string.vocabulary_test_answer_correct),
        resources.getColor(R.color.button_test_bg_success, null),
        AnswerResultItem(null, resources.getString(R.string.vocabulary_test_answer_word), word, listOfNotNull(transcription, translation).joinToString(" "), R.color.button_test_bg_success),
        null,
    )

    /** A wrong answer: the question's word with its translation, then the word chosen. */
    fun wrongAnswerText(
        expectedTranslation: String,
        expectedTranscription: String?,
        expectedWord: String,
        selectedTranscription: String?,
        selectedTranslation: String,
        selectedWord: String,
    ) = AnswerResultArgs(
        resources.getString(R.string.vocabulary_test_answer_wrong),
        resources.getColor(R.color.button_test_bg_fail, null),
        AnswerResultItem(null, resources.getString(R.string.vocabulary_test_answer_right), expectedWord, listOfNotNull(expectedTranscription, expectedTranslation).joinToString(" "), R.color.button_test_bg_success),
        AnswerResultItem(null, resources.getString(R.string.vocabulary_test_answer_yours), selectedWord, listOfNotNull(selectedTranscription, selectedTranslation).joinToString(" "), R.color.button_test_bg_fail),
    )
}
