package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.progress.TrainingProgressFragment
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.engbright.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

// screenAction selects which button of the training progress screen this click handler serves
class TrainingProgressHandler(val fragment: TrainingProgressFragment, val screenAction: Int) : Function1<View, Unit> {
    /**
     * screenAction 0 is the continue button, 1 picks a follow-up training by trainingProgressType,
     * and any other value pops the back stack.
     */
    override fun invoke(p1: View) {
        when (screenAction) {
            0 -> {
                with(fragment.presenter) {
                    // A missing day's state gives null, and null == true is false, so with no
                    // state loaded the in-app review check runs instead of the all-completed
                    // screen.
                    val shouldOpenDeckFinished = visitEntity?.run {
                        // Every task of the day must have reached its target; if one falls short,
                        // the all-trainings-completed screen is skipped.
                        listOfNotNull(learnProgress, repeatProgress, trainProgress, problemProgress, sentencesProgress)
                            .all { it.isReached() }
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
            // Only the types the graph has a way on for: more words to learn, or the problem words
            // after training.
            1 -> {
                with(fragment.presenter) {
                    // The navigation calls run through a nullable view cast, so a detached view
                    // skips navigation quietly.
                    when (trainingProgressType) {
                        TrainingProgressType.LEARN_NEW_WORDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateSafely(
                                        TrainingProgressToChooseWordsDirections(args.placeStartedFrom, args.selectedTopicId)
                                )
                            }
                        }
                        TrainingProgressType.TRAIN_WORDS -> {
                            (view as TrainingProgressFragment?)?.apply {
                                findNavController().navigateSafely(
                                        TrainingProgressToProblemWordAction(args.placeStartedFrom)
                                )
                            }
                        }
                        else -> {}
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
