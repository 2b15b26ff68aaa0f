/*
 * Routes the buttons of the screen shown after a words-in-sentences training. Close and continue
 * both pop back to the training destination, which stays on the stack. Practice more navigates on
 * with the topic and the trained-word count read from the fragment's arguments.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate.WordsInSentencesIntermediateFragment
import com.engbright.R

/**
 * After a words-in-sentences training: close and continue go back to the training tab; practice
 * more opens the words-in-sentences intro again, as an extra task, counting on from the words
 * trained so far.
 */
class WordsInSentencesIntermediatePresenter : BasePresenter<WordsInSentencesIntermediateFragment>() {

    fun onClose() {
        view?.findNavController()?.popBackStack(R.id.trainingFragment, false)
    }

    fun onContinueClick(placeStartedFrom: TrainingTaskPlace, selectedTopicId: Long) {
        onClose()
    }

    fun onPracticeMoreClick(selectedTopicId: Long) {
        // Without an attached view the click is dropped and nothing navigates.
        val fragment = view ?: return
        NavigationUtils.navigate(fragment.findNavController(),
            IntermediateToWordsInSentencesIntro(AdditionalTaskPlace, selectedTopicId, fragment.args.wordsTrainedCount))
    }
}
