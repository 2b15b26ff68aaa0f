/*
 * initialize keeps the screen's kind and starts one load of the day's TrainingState, run on the io
 * scheduler and handed to showProgress on the main thread. showProgress caches the state, marks
 * the first sighting for the rating, picks the progress and title for the kind, and then fills the
 * header, arc, count and buttons. onInAppReviewChecked is called later with the rating decision
 * and either opens the rating screen or returns to the training fragment.
 */
package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.progress.TrainingProgressFragment
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the training progress screen: the day's progress of the kind of training just ended,
 * read from bright-db as the training tab reads it (TrainingState.load), and the buttons
 * TrainingProgressHandler serves.
 */
class TrainingProgressPresenter(
    private val session: TrainingSession,
    private val access: AppAccessRepository,
    private val languageLevelPrefs: LanguageLevelPrefs,
    @JvmField val inAppReviewManager: InAppReviewManager,
) : BasePresenter<TrainingProgressFragment>() {

    /**
     * lateinit: initialize sets it before the load starts, so reading it from showProgress or
     * onInAppReviewChecked before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var trainingProgressType: TrainingProgressType

    /** The day's state, once loaded: every task's progress toward its target. */
    var visitEntity: TrainingState? = null

    fun initialize(trainingProgressType: TrainingProgressType) {
        this.trainingProgressType = trainingProgressType
        // The subscription is kept in disposables alongside the presenter's other work. A failed
        // load only prints its stack trace, leaving visitEntity null and nothing drawn.
        disposables.add(
            TrainingState.load(session, access, languageLevelPrefs.getSelectedLanguageLevels())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showProgress(it) }, { it.printStackTrace() })
        )
    }

    private fun showProgress(state: TrainingState) {
        visitEntity = state
        // visitEntity is kept even when the view is gone; only the drawing below needs a view.
        val fragment = view ?: return
        // The rating may be offered from the day after this screen was first seen (InAppReviewManager).
        if (inAppReviewManager.screenShownDate.get() as Long == 0L) {
            // A non-zero stored date is left alone, so only the first showing is recorded.
            inAppReviewManager.markScreenShown()
        }
        // Both whens are expressions over the enum with no else, so adding a TrainingProgressType
        // fails to compile until each when lists it.
        val progress = when (trainingProgressType) {
            TrainingProgressType.LEARN_NEW_WORDS -> state.learnProgress
            TrainingProgressType.REPEAT_WORDS -> state.repeatProgress
            TrainingProgressType.TRAIN_WORDS -> state.trainProgress
            TrainingProgressType.TRAIN_DIFFICULT_WORDS -> state.problemProgress
            TrainingProgressType.WORDS_IN_SENTENCES -> state.sentencesProgress
        }
        val title = when (trainingProgressType) {
            TrainingProgressType.LEARN_NEW_WORDS -> R.string.learn_new_words
            TrainingProgressType.REPEAT_WORDS -> R.string.repeat_words
            TrainingProgressType.TRAIN_WORDS -> R.string.training_task_fast_brain
            TrainingProgressType.TRAIN_DIFFICULT_WORDS -> R.string.training_task_problem_words
            TrainingProgressType.WORDS_IN_SENTENCES -> R.string.training_progress_words_in_sentences
        }
        // A null progress, as for words in sentences when the day has no goal for them, counts as
        // not reached: the done label and image are not shown, and the arc and count are left
        // unset.
        val reached = progress?.isReached() == true
        fragment.setHeader(fragment.getString(title), if (reached) fragment.getString(R.string.training_progress_done) else null)
        with(fragment.binding) {
            if (progress != null) {
                // maxOf keeps the arc's max at least 1. Problem words use today's trained count as
                // their target, so 0 trained shows as 0 of 1 and 4 trained shows as 4 of 4.
                arcProgress.max = maxOf(progress.required, 1)
                arcProgress.progress = progress.current
                wordsCountText.text = fragment.getString(R.string.training_task_count, progress.current, progress.required)
            }
            doneImage.visibility = if (reached) View.VISIBLE else View.GONE
            positiveButton.setOnSafeClickListener(TrainingProgressHandler(fragment, 0))
            // One more round where the graph has a way on: more words to learn, or the problem words.
            val more = when (trainingProgressType) {
                TrainingProgressType.LEARN_NEW_WORDS -> R.string.training_progress_learn_more
                TrainingProgressType.TRAIN_WORDS -> R.string.training_progress_train_problem_words
                else -> null
            }
            // Only LEARN_NEW_WORDS and TRAIN_WORDS get the second button; every other kind hides
            // it and sets no listener on it.
            negativeButton.visibility = if (more != null) View.VISIBLE else View.GONE
            if (more != null) {
                negativeButton.setText(more)
                negativeButton.setOnSafeClickListener(TrainingProgressHandler(fragment, 1))
            }
        }
    }

    /** The rating screen when the rating may be offered, or else back to the day's tasks. */
    fun onInAppReviewChecked(shouldShowInAppReview: Boolean) {
        val fragment = view ?: return
        if (shouldShowInAppReview) {
            fragment.findNavController().navigateSafely(TrainingProgressToRateAction(trainingProgressType))
        } else {
            // inclusive false pops every screen above the training fragment and leaves that
            // fragment on top.
            fragment.findNavController().popBackStack(R.id.trainingFragment, false)
        }
    }
}
