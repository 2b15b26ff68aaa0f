/*
 * Shows the result of the intermediate words-in-sentences step. It reads its navigation args,
 * fills in a pluralised trained-count line and forwards three clicks to the presenter. Continue
 * passes both placeStartedFrom and selectedTopicId, practice-more passes only the topic id, and
 * close passes nothing. The presenter comes from the injected Provider through createPresenter.
 */
package com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.FragmentWordsInSentencesIntermediateBinding
import app.core.WordsInSentencesIntermediatePresenter
import app.core.setOnSafeClickListener
import javax.inject.Provider
import com.engbright.R
import javax.inject.Inject

class WordsInSentencesIntermediateFragment :
    Hilt_WordsInSentencesIntermediateFragment<FragmentWordsInSentencesIntermediateBinding, WordsInSentencesIntermediateFragment, WordsInSentencesIntermediatePresenter>(
        FragmentWordsInSentencesIntermediateBinding::inflate
    ) {

    /**
     * Parsed from the fragment's arguments on first access (the count text in onViewCreated), then
     * reused by the click handlers.
     */
    val args: WordsInSentencesIntermediateFragmentArgs by navArgs()

    @Inject
    lateinit var wordsInSentencesIntermediatePresenter: Provider<WordsInSentencesIntermediatePresenter>

    override fun createPresenter(): WordsInSentencesIntermediatePresenter {
        return wordsInSentencesIntermediatePresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // All three buttons use setOnSafeClickListener, and each forwards to a private method
            // that reads args at click time.
            closeImageView.setOnSafeClickListener { onCloseClick() }
            continueTextView.setOnSafeClickListener { onContinueClick() }
            practiceMoreTextView.setOnSafeClickListener { onPracticeMoreClick() }
            // wordsTrainedCount is passed twice, once to pick the plural form and once as the
            // format argument. With a count of 1, the "one" form is chosen and 1 is inserted. When
            // the argument was never supplied, the count is 0.
            trainedCountTextView.text = resources.getQuantityString(
                R.plurals.you_trained_x_words_in_sentences_additional_tasks,
                args.wordsTrainedCount,
                args.wordsTrainedCount
            )
        }
    }

    private fun onCloseClick() {
        presenter.onClose()
    }

    private fun onContinueClick() {
        // Continue is the only action that also tells the presenter where the training was started
        // from.
        presenter.onContinueClick(args.placeStartedFrom, args.selectedTopicId)
    }

    private fun onPracticeMoreClick() {
        presenter.onPracticeMoreClick(args.selectedTopicId)
    }
}
