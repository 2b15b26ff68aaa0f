package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.progress.TrainingProgressFragment
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.engbright.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.Schedulers

// screenAction selects which button of the training progress screen this click handler serves
class TrainingProgressHandler(val fragment: TrainingProgressFragment, val screenAction: Int) : Function1<View, Unit> {
    /**
     * screenAction 0 is the continue button, 1 picks a follow-up training by trainingProgressType,
     * and any other value pops the back stack.
     */
    override fun invoke(p1: View) {
        when (screenAction) {
            0 -> {
                with(fragment.presenter as TrainingProgressPresenter) {
                    // A missing visitEntity gives null, and null == true is false, so with no
                    // visit loaded the in-app review check runs instead of the deck-finished
                    // screen.
                    val shouldOpenDeckFinished = visitEntity?.run {
                        // All five counters must equal their targets; if one falls short, the
                        // all-trainings-completed screen is skipped.
                        countA == targetA &&
                                countB == targetB &&
                                countC == targetC &&
                                countD == targetD &&
                                countE == targetE
                    } == true
                    if (shouldOpenDeckFinished) {
                        (view as TrainingProgressFragment?)?.findNavController()
                            ?.navigate(R.id.action_trainingProgressFragment_to_allTrainingsCompletedFragment)
                    } else {
                        // A failed review check becomes false, so the error callback only sees
                        // faults thrown downstream, and onInAppReviewChecked still runs on
                        // failure.
                        disposables.add(
                            inAppReviewManager.shouldShowInAppReviewAfterInput()
                                .onErrorReturn { false }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { shouldShowInAppReview ->
                                        onInAppReviewChecked(shouldShowInAppReview)
                                    },
                                    { it.printStackTrace() }
                                )
                        )
                    }
                }
            }
            // The first when only tracks analytics and the second only navigates, so a new
            // TrainingProgressType needs a branch in both.
            1 -> {
                with(fragment.presenter as TrainingProgressPresenter) {
                    when (trainingProgressType) {
                        TrainingProgressType.REPEAT_DECK_CARDS -> {
                            eventTracker.track(TrainingFinished(TrainingPlace.TRAINING_PROGRESS, TrainingType.DECKS))
                        }
                        TrainingProgressType.REPEAT_DAILY_CARDS -> {
                            eventTracker.track(TrainingFinished(TrainingPlace.TRAINING_PROGRESS, TrainingType.INCLUDE_ALL))
                        }
                        TrainingProgressType.REPEAT_MISSED_CARDS -> {
                            eventTracker.track(TrainingFinished(TrainingPlace.TRAINING_PROGRESS, TrainingType.MISSED_CARDS))
                        }
                        TrainingProgressType.REPEAT_WORD_CARD -> {
                            eventTracker.track(TrainingFinished(TrainingPlace.TRAINING_PROGRESS, TrainingType.WORD_CARD))
                        }
                        TrainingProgressType.PRACTICE_DECK_CARDS -> {
                            // PRACTICE_DECK_CARDS tracks ChooseClicked with the size of the word
                            // list from getWords(-1L), not TrainingFinished, so the event is sent
                            // asynchronously and may arrive after navigation.
                            disposables.add(
                                progressRepository.getWords(-1L)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { list ->
                                            eventTracker.track(
                                                ChooseClicked(
                                                    TrainingPlace.TRAINING_PROGRESS,
                                                    Counts(list.size, trainingProgressType)
                                                )
                                            )
                                        },
                                        { it.printStackTrace() }
                                    )
                            )
                        }
                    }
                    // The navigation calls run through a nullable view cast, so a detached view
                    // skips navigation quietly while the event above is still tracked.
                    when (trainingProgressType) {
                        TrainingProgressType.REPEAT_DECK_CARDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateWithDefaultOptions(
                                        TrainingProgressToChooseWordsDirections(
                                                trainingType = TrainingPlace.TRAINING_PROGRESS,
                                                selectedTopicId = args.selectedTopicId
                                        )
                                )
                            }
                        }
                        TrainingProgressType.REPEAT_DAILY_CARDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateWithDefaultOptions(
                                        TrainingProgressToProblemWordAction(trainingType = TrainingPlace.TRAINING_PROGRESS)
                                )
                            }
                        }
                        TrainingProgressType.REPEAT_MISSED_CARDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateWithDefaultOptions(
                                    TrainingProgressToMissedWordsDirections(placeStartedFrom = args.placeStartedFrom)
                                )
                            }
                        }
                        TrainingProgressType.REPEAT_WORD_CARD -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateWithDefaultOptions(
                                    TrainingProgressToWordCardDirections(trainingType = TrainingPlace.TRAINING_PROGRESS)
                                )
                            }
                        }
                        TrainingProgressType.PRACTICE_DECK_CARDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateWithDefaultOptions(
                                    TrainingProgressToPracticeDirections(
                                            trainingType = TrainingPlace.TRAINING_PROGRESS,
                                            selectedTopicId = args.selectedTopicId
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // Any screenAction other than 0 or 1 simply goes back.
                fragment.findNavController().popBackStack()
            }
        }
    }
}
