/*
 * Dispatches one of several screen and background actions by the integer kind, and each branch
 * reads the state it needs from target. The presenter-driven kinds take the fragment attached to
 * the presenter and read the place the training was started from. They then navigate to the next
 * screen and carry that place forward. Kinds 27 and 3 enqueue and cancel the same unique periodic
 * purchases check, so 3 undoes 27. The same instance can also serve as a window-insets listener
 * that copies the bottom navigation-bar inset into a NavigationBarView.
 */
package app.core

import android.content.Context
import android.view.View
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment
import com.engbright.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragment
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragmentArgs
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragment
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragmentArgs
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragment
import com.daldano.presentation.trainings.main_trainings.problem.ProblemWordFragment
import com.daldano.presentation.trainings.progress.TrainingProgressType
import androidx.core.view.WindowInsetsCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker
import com.daldano.util.NavigationBarView
import java.util.concurrent.TimeUnit

/**
 * Each callback here acts on target, cast to the type that callback expects, so a target of
 * another type fails with ClassCastException at the cast. kind selects the behaviour in run; only
 * the extra fast-brain and repetition rounds' way on (kinds 0 and 1), the purchases check's stop (kind 3),
 * the fast brain's and the problem words' way to the training progress (kinds 12 and 26), the purchase
 * branch (kind 27), the rate feedback sent (kind 29)
 * and the navigation bar's insets callback (kind 21) are here, the merged class's other members
 * wait in ActionHandler5.screens.kt.
 */
class ActionHandler5(

    val kind: Int,

    val target: Any,

    ) : Runnable, OnApplyWindowInsetsListener {

    /**
     * Each handled branch returns right after its work, so exactly one action runs per call.
     */
    override fun run() {

        val owner: Any = this.target

        when (this.kind) {

            0 -> {

                // A presenter with no attached view gives null here, and then the branch skips
                // navigation without any error.
                val fragment = (owner as AdditionalFastBrainPresenter).view as AdditionalFastBrainFragment?
                if (fragment != null) {

                    val navController: NavController = fragment.findNavController()

                    val placeStartedFrom: AppEvent.EveryDay.TrainingTaskPlace =
                        (fragment.navArgs.value as AdditionalFastBrainFragmentArgs).placeStartedFrom

                    // The place the extra round was started from is passed on, so the next screen
                    // can report or return to the same place.
                    NavigationUtils.navigate(navController, FastBrainNavigationAction(placeStartedFrom))
                }

                return
            }

            1 -> {
                val presenter: AdditionalRepetitionTrainingPresenter = owner as AdditionalRepetitionTrainingPresenter

                val sessionState: RepeatSession = presenter.session

                // The round count is read before the fragment check, but it is only used when a
                // fragment is present. For example, 2 of 3 completed rounds gives true and 3 of 3
                // gives false.
                val isMiddle: Boolean = sessionState.completedRounds < sessionState.totalRounds

                val fragment = presenter.view as AdditionalRepetitionTrainingFragment?
                if (fragment != null) {

                    // These session flags and the topic and word-list values are copied straight
                    // into the navigation directions, so the intermediate screen gets the same
                    // training context as the round that just ended.
                    val isAdditionalTask: Boolean = sessionState.isAdditionalTask
                    val isProgressTraining: Boolean = sessionState.isProgressTraining
                    val isTopicTraining: Boolean = sessionState.isTopicTraining
                    val topicId: Long = sessionState.topicId
                    val wordListType: WordListType = sessionState.wordListType

                    // The middle screen is shown while rounds remain, and the end screen after the
                    // last one. With isMiddle false for 3 of 3, the user reaches REPETITION_END.
                    val intermediateType: RepetitionIntermediateType = if (isMiddle) RepetitionIntermediateType.REPETITION_MIDDLE else RepetitionIntermediateType.REPETITION_END

                    val navController: NavController = fragment.findNavController()

                    val backToPlace: AppEvent.EveryDay.TrainingTaskPlace =
                        (fragment.navArgs.value as AdditionalRepetitionTrainingFragmentArgs).placeStartedFrom

                    NavigationUtils.navigate(
                        navController,
                        AdditionalRepetitionTrainingDirections(
                            backToPlace,
                            intermediateType,
                            isAdditionalTask,
                            isProgressTraining,
                            isTopicTraining,
                            topicId,
                            wordListType
                        )
                    )
                }

                return
            }

            // The name matches the one used for enqueueing in kind 27, so this call stops that
            // periodic check. If nothing is enqueued under the name, the call has no effect.
            3 -> {

                (owner as CheckNotAcknowledgePurchasesWorker).workerManager.workManager.cancelUniqueWork("[CheckNotAcknowledgePurchasesWorker]")
                return
            }

            12 -> {

                // The fast brain's way to the progress screen mirrors kind 26 and differs only in
                // the progress type it passes.
                val fragment = (owner as FastBrainPresenter).view as FastBrainFragment?

                if (fragment != null) {

                    val navController = fragment.findNavController()

                    // TRAIN_WORDS tells the progress screen which training finished. Kind 26
                    // passes TRAIN_DIFFICULT_WORDS for the problem words instead.
                    val progressType = TrainingProgressType.TRAIN_WORDS

                    val placeStartedFrom: AppEvent.EveryDay.TrainingTaskPlace =
                        fragment.args.placeStartedFrom

                    navController.navigate(
                        ActionFastBrainFragmentToTrainingProgressFragment(
                            placeStartedFrom,
                            progressType
                        )
                    )
                }

                return
            }

            26 -> {

                val fragment = (owner as ProblemWordsPresenter).view as ProblemWordFragment?

                if (fragment != null) {

                    val navController = fragment.findNavController()

                    // The problem-words training reports as TRAIN_DIFFICULT_WORDS, so the shared
                    // progress screen can tell the two trainings apart.
                    val progressType = TrainingProgressType.TRAIN_DIFFICULT_WORDS

                    val placeStartedFrom: AppEvent.EveryDay.TrainingTaskPlace =
                        fragment.args.placeStartedFrom

                    navController.navigate(
                        ActionProblemWordFragmentToTrainingProgressFragment(
                            placeStartedFrom,
                            progressType
                        )
                    )
                }

                return
            }

            27 -> {

                // A ClassCastException here would be thrown before the log line, so nothing is
                // logged or scheduled.
                val flowContext: PurchaseUseCase = owner as PurchaseUseCase

                AppLogger2.instance.log("[PURCHASE_USE_CASE] Scheduling CheckNotAcknowledgePurchasesWorker")

                val scheduler: WorkScheduler = flowContext.workScheduler

                // Runs every 24 hours; the requested backoff of 24 hours is above WorkManager's
                // 5 h upper bound, so WorkManager clamps it (and warns).
                val request = PeriodicWorkRequest.Builder(CheckNotAcknowledgePurchasesWorker::class.java, 24, TimeUnit.HOURS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 24, TimeUnit.HOURS)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()

                // Enqueued under the unique name CheckNotAcknowledgePurchasesWorker cancels once
                // every purchase is acknowledged.
                scheduler.workManager.enqueueUniquePeriodicWork("[CheckNotAcknowledgePurchasesWorker]", ExistingPeriodicWorkPolicy.KEEP, request)

                return
            }
            29 -> {

                val presenter = owner as FeedbackGiveAdviceViewModel
                // The dialog needs the attached fragment for its context and strings. Without one,
                // the dialog is skipped but the event below is still logged.
                val fragment = presenter.view as RateFeedbackDialogFragment?

                if (fragment != null) {

                    val context: Context = fragment.requireContext()
                    // The fragment's own strings supply the title, message and button label. The
                    // dismissal callback forwards its Boolean flag to RateFeedbackClickListener,
                    // which is built around the same fragment.
                    DialogUtils.showAlertDialog(
                        DialogUtils.variantFour,
                        context,
                        fragment.getString(R.string.thank_you_new),
                        fragment.getString(R.string.thank_you_from_the_bright_updated),
                        fragment.getString(R.string.ok),
                        null,
                        null,
                        null,
                        { dismissed: Boolean -> RateFeedbackClickListener(fragment, 2).invoke(dismissed) },
                        1520
                    )
                }

                // Logging happens whether or not the dialog was shown. It records the rating,
                // screen and feedback text held by the view model at this moment.
                val analytics: EventLogger = presenter.eventLogger
                val rating: Int = presenter.rating
                val screen: AppEvent.FeedbackGiveAdviceScreen = presenter.currentScreen
                val feedbackText: String = presenter.feedbackText
                analytics.logEvent(FeedbackGiveAdviceEvent(rating, screen, feedbackText))

                return
            }
            else -> {
                // The other kinds' branches wait in ActionHandler5.screens.kt.
            }
        }
    }

    /**
     * This is only valid when target is a NavigationBarView. Any other target fails at the cast on
     * every inset dispatch.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBar: NavigationBarView = this.target as NavigationBarView
        val values = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottom = values.bottom
        // A relayout is requested only when the inset really changes. For example, a height of 0
        // and an inset of 48 sets 48 and relayouts once, while later dispatches with 48 again do
        // nothing.
        if (navigationBar.barHeight != bottom) {
            navigationBar.barHeight = bottom
            navigationBar.requestLayout()
        }
        // The insets are returned unchanged, and none of them are consumed.
        return insets
    }
}
