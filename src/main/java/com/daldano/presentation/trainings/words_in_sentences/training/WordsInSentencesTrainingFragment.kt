/*
 * Runs a words-in-sentences training screen whose presenter is fetched through an injected
 * provider and given the navigation arguments in onCreate. onViewCreated then wires the toolbar
 * close button and a custom keyboard to the fragment and sets up a ViewPager2 of sentence cards
 * that the user cannot swipe. Public methods replace the pager content, fill the keyboard and open
 * answer and report dialogs. The answer callbacks play a sound when sound is enabled, record the
 * result, schedule the next step and show an answer dialog whose close is handed back to
 * presenter.onAnswerDialogClosed.
 */
package com.daldano.presentation.trainings.words_in_sentences.training

import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment
import com.engbright.R
import app.core.AnswerResult
import app.core.CardPageTransformer
import app.core.ExerciseType
import app.core.FragmentWordsInSentencesTrainingBinding
import app.core.MarginItemDecoration
import app.core.AppLogger2
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.WordInSentence
import app.core.WordsInSentencesAdapter
import app.core.WordsInSentencesKeyboardListener
import app.core.WordsInSentencesTrainingBinder
import app.core.WordsInSentencesTrainingPresenter
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class WordsInSentencesTrainingFragment :
    Hilt_WordsInSentencesTrainingFragment<FragmentWordsInSentencesTrainingBinding, WordsInSentencesTrainingFragment, WordsInSentencesTrainingPresenter>(
        FragmentWordsInSentencesTrainingBinding::inflate
    ) {

    /**
     * A Provider rather than a presenter instance, so the presenter is requested only when
     * createPresenter runs.
     */
    @Inject
    lateinit var wordsInSentencesTrainingPresenter: Provider<WordsInSentencesTrainingPresenter>

    override fun createPresenter(): WordsInSentencesTrainingPresenter = wordsInSentencesTrainingPresenter.get()

    override val statusBarConfig =
        UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    val navArgs by navArgs<WordsInSentencesTrainingFragmentArgs>()

    /**
     * Lazy, so the adapter is built on first use, in onViewCreated or submitWords, whichever comes
     * first; it keeps a reference to this fragment.
     */
    private val adapter = lazy { WordsInSentencesAdapter(this) }

    val selectedWords = LinkedHashSet<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the presenter already has the word ids (LongArray turned
        // into a List) and start place when the view is set up.
        presenter.setupPayload(navArgs.wordIds.toList(), navArgs.placeStartedFrom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setTitle(getString(R.string.words_in_sentences))
            toolbar.setOnCloseClickListener {
                presenter.finish()
            }
            // The listener holds this fragment, so key events reach the fragment's methods.
            keyboard.wordInSentencesKeyboardListener =
                WordsInSentencesKeyboardListener(this@WordsInSentencesTrainingFragment)
        }

        val marginOne = resources.getDimension(R.dimen.defaultMarginOne)
        val marginTriple = resources.getDimension(R.dimen.defaultMarginTriple)
        // The page offset is the sum of the two margins in pixels; for example, 16px and 48px give
        // 64px.
        val pageTransformer = CardPageTransformer(0, marginTriple + marginOne)

        with(binding.vpWords) {
            // Inside this block `adapter` means the pager's property, so the fragment's lazy
            // adapter needs the qualified this.
            adapter = this@WordsInSentencesTrainingFragment.adapter.value
            // Keeps up to four pages on each side of the current one created.
            offscreenPageLimit = 4
            // Swiping is off, so only code can change the page.
            isUserInputEnabled = false

            setPageTransformer(pageTransformer)
            addItemDecoration(
                MarginItemDecoration(
                    R.dimen.defaultMarginTriple,
                    RecyclerView.VERTICAL,
                    requireContext()
                )
            )
        }
    }

    // ViewPager2 keeps its pages in an internal RecyclerView, its first child
    fun getCurrentPageHolder(): WordsInSentencesTrainingBinder? {
        // Returns null when the current page is not yet laid out or is not a
        // WordsInSentencesTrainingBinder, so callers must handle a missing holder.
        return (binding.vpWords[0] as RecyclerView).findViewHolderForAdapterPosition(binding.vpWords.currentItem) as? WordsInSentencesTrainingBinder
    }

    fun submitWords(list: ArrayList<WordInSentence>) {
        // Replaces the whole pager content with the list, one page per WordInSentence, in input
        // order.
        adapter.value.updateItems(list)
    }

    fun setKeyboardWords(displayType: Int = -1, words: List<Any?>) {
        AppLogger2.instance.log("[WIS] Fragment setWordsForKeyboard: $words")
        with(binding) {
            // post defers setWords to the keyboard's message queue, so the words appear after any
            // pending layout and not before this method returns; displayType -1 is passed on when
            // the caller gives none.
            keyboard.post {
                keyboard.setWords(displayType, words)
            }
        }
    }

    fun onWrongAnswer(chosen: Serializable?) {
        // Inside this block `this` and currentExercise refer to the presenter.
        with(presenter) {
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playWrongSound()
            }
            // The result is set before scheduleNextStep here, while onCorrectAnswer sets it after.
            currentExercise?.result = AnswerResult.WRONG
            scheduleNextStep()
            if (currentExercise != null) {
                // The dialog is shown only when an exercise exists and the presenter's view is
                // attached; currentExerciseType!! throws if the type is null while an exercise
                // exists.
                this.view?.showAnswerDialog(currentExercise!!.sentenceId, chosen, currentExerciseType!!)
            }
        }
    }

    fun onCorrectAnswer(chosen: Serializable?) {
        with(presenter) {
            if (audioPlayer.isSoundEnabled()) {
                audioPlayer.playCorrectSound()
            }
            // scheduleNextStep runs before the CORRECT result is stored.
            scheduleNextStep()
            currentExercise?.result = AnswerResult.CORRECT
            if (currentExercise != null) {
                this.view?.showAnswerDialog(currentExercise!!.sentenceId, chosen, currentExerciseType!!)
            }
        }
    }

    fun showAnswerDialog(
        wordId: Long,
        chosen: Serializable?,
        type: ExerciseType
    ) {
        // The exercise's sentenceId is passed as the wordId argument, and closing the dialog calls
        // back into the presenter.
        val fragment = WordsInSentencesAnswerDialogFragment(
            wordId,
            chosen,
            type,
            presenter::onAnswerDialogClosed
        )
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        fragment.show(childFragmentManager, "[WordsInSentencesMistakeDialogFragment]")
    }

    /** The report on [word]'s sentence; the other-reason option is offered. */
    fun showReportDialog(word: WordInSentence) {
        WordsInSentencesReportDialogFragment(word.type, word.sentenceId, true)
            .show(childFragmentManager, "[WordsInSentencesReportDialogFragment]")
    }

    fun trackHintUsed() {
        // Hint use is only reported to the presenter; the fragment does nothing else.
        presenter.onHintUsed()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
