/*
 * Chooses what the screen shows from the type set before the view attaches. The start type loads
 * the words due today off the main thread, narrows them to the session's topic in a topic
 * training, hands them to the session and shows their count. The middle type shows how many words
 * remain after the finished rounds, and the end type shows zero. The opening flags are written
 * into the shared RepeatSession rather than kept here, so they outlive this presenter.
 */
package app.core

import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateFragment
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the repetition intermediate screen, which the extra repetition rounds reopen
 * (ActionHandler5 kind 1). At the start it starts the repetition (RepeatSession) over the words due
 * for it, of the topic in a topic training; between rounds it shows how many words are left to put
 * in order, and at the end that every word is in order (its buttons leave the repetition).
 */
class RepetitionIntermediatePresenter(
    private val session: RepeatSession,
    private val wordRepository: WordRepository,
) : BasePresenter<RepetitionIntermediateFragment>() {

    /**
     * Defaults to the start type, so attaching without a prior setRepetitionIntermediateType call
     * starts a new repetition.
     */
    private var type = RepetitionIntermediateType.REPETITION_START

    /**
     * The type is read only in attachView, so this must be called before the view attaches to take
     * effect.
     */
    fun setRepetitionIntermediateType(type: RepetitionIntermediateType) {
        this.type = type
    }

    /** The flags the screen was opened with, which ActionHandler5 kind 1 reopens it with between rounds. */
    fun setArgs(isAdditionalTask: Boolean, isProgressTraining: Boolean, isTopicTraining: Boolean, topicId: Long, progressWordList: WordListType) {
        session.isAdditionalTask = isAdditionalTask
        session.isProgressTraining = isProgressTraining
        session.isTopicTraining = isTopicTraining
        session.topicId = topicId
        session.wordListType = progressWordList
    }

    override fun attachView(view: RepetitionIntermediateFragment) {
        super.attachView(view)
        when (type) {
            RepetitionIntermediateType.REPETITION_START -> startRepetition()
            // The remaining count is the list size minus the finished rounds times 20; 45 words
            // after one round shows 25.
            RepetitionIntermediateType.REPETITION_MIDDLE -> view.showRepeatCount(session.words.size - session.index * RepeatSession.ROUND_SIZE)
            RepetitionIntermediateType.REPETITION_END -> view.showRepeatCount(0)
        }
    }

    /** The middle screen's yes: the repetition goes over its words again from the first round. */
    fun resetRepetition() {
        // Only the round index goes back to 0. The word list and the opening flags stay as they
        // were, so the same words are trained again.
        session.index = 0
    }

    /**
     * The words due by the app's date of today (AppHelpers.getDateWithOffset(0), the date the
     * review ladder's days count from), not by the clock.
     */
    @Suppress("UNCHECKED_CAST")
    private fun startRepetition() {
        // The subscription is kept in disposables with the presenter's other work. A failure only
        // prints its stack trace, so the session stays unchanged and no count is shown.
        disposables.add(
            (wordRepository.store.getWordsForRepetition(AppHelpers.getDateWithOffset(0)) as Single<List<WordModel>>)
                .map { words -> if (session.isTopicTraining) words.filter { it.topicId == session.topicId } else words }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ words ->
                    MultiModeDelegate(2, session).apply(words)
                    // The view may have detached while the words loaded; then nothing is shown.
                    view?.showRepeatCount(words.size)
                }, { it.printStackTrace() })
        )
    }
}
