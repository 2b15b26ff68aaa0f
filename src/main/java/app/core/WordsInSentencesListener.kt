/*
 * Connects the word keyboard to the sentence training: the keyboard submits its tapped words
 * through this single-method interface, and the training's listener hands the list unchanged to
 * the fragment's presenter.
 */
package app.core

import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment

/** What the word keyboard reports: the words tapped so far, in tap order. */
fun interface WordsInSentencesListener {
    fun onSubmit(words: List<String>)
}

/** The training's keyboard listener: the tapped words go to its presenter. */
class WordsInSentencesKeyboardListener(private val fragment: WordsInSentencesTrainingFragment) : WordsInSentencesListener {
    override fun onSubmit(words: List<String>) {
        fragment.presenter.onKeyboardInput(words)
    }
}
