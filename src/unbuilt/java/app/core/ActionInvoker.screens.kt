// The cases of the R8-merged ActionInvoker whose bound members belong to screens not in the build yet;
// they go back into ActionInvoker's when (caseIndex) when those classes come in. Out of the build.
package app.core

import android.os.CountDownTimer
import android.view.View
import androidx.navigation.fragment.findNavController
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.Sales.BannersPlace
import com.daldano.domain.analytics.AppEvent.Sales.BannersReason
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.feedback.FeedBackFragment
import com.daldano.presentation.trainings.choice_of_two.countdown.RepetitionCountdownFragment
import com.daldano.presentation.trainings.rate.RateFragment
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment
import com.engbright.R
import java.util.Locale
import app.core.cz1
import app.core.hc6

/**
 * One class stands for many bound callbacks: the cz1 arguments describe the target, and caseIndex
 * alone picks which body invoke runs, so the values must stay in step with where each instance is
 * created.
 */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : cz1(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), () -> Any? {

    /**
     * Each branch casts receiver to the type its case expects; a mismatched caseIndex and receiver
     * fails with ClassCastException rather than falling through.
     */
    override fun invoke(): Any? {
        // Only caseIndex picks the branch; the receiver's runtime type plays no part in the
        // choice. Any index without a branch of its own runs the else body, including 0, 1, 5, 6,
        // 11, 12, 15, 19, 21 and 22 as well as those above 23.
        when (caseIndex) {
            // 1 (the training's close icon) is NewBaseTrainingFragment's close listener.

            2 -> (receiver as NewBaseTrainingPresenter).onTrainingEnd()

            // Cases 3 and 4 make the same call on a RepetitionPresenter, so they differ only in
            // the index their instances were created with.
            3 -> (receiver as RepetitionPresenter).onContinueClicked()

            4 -> (receiver as RepetitionPresenter).onContinueClicked()

            // 5 and 6 (the rate screen left after the review or the feedback) stand in RatePresenter
            // (onRateSuccess, onFeedbackDialogClosed).

            7 -> {
                // The receiver must be the countdown fragment itself, because both the navigation
                // controller and the start place are read from it.
                val repetitionCountdownFragment = receiver as RepetitionCountdownFragment

                val navController = repetitionCountdownFragment.findNavController()
                // The place the repetition was started from is read from the fragment's arguments
                // and passed unchanged into StartRepetitionAction.
                val startedFrom = repetitionCountdownFragment.args.placeStartedFrom

                navController.navigateHelper(StartRepetitionAction(startedFrom))
            }

            8 -> {
                // The timer is stored on the holder so later calls restart the same instance
                // instead of stacking new ones.
                val countdownPresenter = this.receiver as CountdownTimerHolder

                // The timer is created on first use and reused afterwards
                val timer: CountDownTimer = countdownPresenter.timer
                    ?: PresenterCountDownTimer(
                        countdownPresenter,
                        countdownPresenter.countdownMillis,
                        2
                    ).also { countdownPresenter.timer = it }
                // CountDownTimer.start does not stop a countdown that is already running, so the
                // timer is cancelled first and then restarted from its full length.
                timer.cancel()
                // Because the timer was cancelled just before, start runs the countdown again from
                // its beginning, whether the timer was just created or reused.
                timer.start()
            }

            9 -> {
                val scopedRunner = this.receiver as CoroutineScopeHolder

                // The coroutine scope is handled before the connection is closed, so work in that
                // scope is dealt with before the channel and session close under it.
                hc6.c(scopedRunner.coroutineScope)

                // Updates are stopped after the scope is handled and before the channel closes, so
                // the order is scope, updates, channel, then session.
                scopedRunner.stopUpdates()

                // The connection is cast without a null check, while the session may be null and
                // is skipped then.
                val connectionManager = scopedRunner.connectionManager
                (connectionManager.connection as ConnectionChannel).close()

                (connectionManager.session as ConnectionSession?)?.close()
            }

            10 -> {
                val settingsPresenter = this.receiver as SettingsPresenter

                // Case 10 only logs the settings banner event; it changes no state and does not
                // navigate.
                settingsPresenter.analytics.log(SalesEvents.SETTINGS_BANNER)
            }

            13 -> {
                val emptyPresenter = this.receiver as EmptyPresenterHolder

                // The view is cast to EmptyTrainingView, so this case needs a holder whose view
                // has that type.
                val view = emptyPresenter.view() as EmptyTrainingView

                // The current step is read from the training at call time, so the renderer shows
                // whatever step the training is on now, not the step it was on when the callback
                // was made.
                val step = emptyPresenter.training().currentStep

                view.stepRenderer.render(step)
            }

            14 -> {
                val trainingStartController = this.receiver as TrainingStartController

                // Clearing isActive and cancelling the timer before rendering keeps a pending tick
                // from acting on the step being shown.
                trainingStartController.isActive = false

                trainingStartController.timer.cancel()

                // The same view() is cast to ChoiceOfThreeListeningViewHolder here, so this case
                // only works for a controller whose view has that type.
                val holder = trainingStartController.view() as ChoiceOfThreeListeningViewHolder

                val step = trainingStartController.training().currentStep

                holder.stepRenderer.render(step)
            }

            // 15 (the keyboard constructor's first-time hint marked shown) stands in PresenterAction kind 2.

            16 -> {
                val trainingPresenterBase = this.receiver as TrainingPresenterBase

                // Marking the hint as shown before pausing means the hint is not offered again
                // once the keyboard view is paused.
                trainingPresenterBase.preferences.keyboardHintShown = true

                (trainingPresenterBase.view() as TrainingKeyboardView).isPaused.set(true)
            }

            17 -> {
                // Case 17 resumes the keyboard view but leaves the keyboard disabled and the hint
                // hidden, then renders the current step. The view is fetched through view() again
                // for each call rather than kept in a local.
                val trainingPresenterBase = this.receiver as TrainingPresenterBase

                (trainingPresenterBase.view() as TrainingKeyboardView).isPaused.set(false)

                (trainingPresenterBase.view() as TrainingKeyboardView).setKeyboardEnabled(false)

                (trainingPresenterBase.view() as TrainingKeyboardView).setHintVisible(false)

                val trainingKeyboardView = trainingPresenterBase.view() as TrainingKeyboardView

                val step = trainingPresenterBase.training().currentStep

                trainingKeyboardView.stepRenderer.render(step)
            }

            // retry is called directly, with no state checked first.
            18 -> (this.receiver as SpeechRecognitionPresenter).retry()

            // 19 (the translation practice's skip) is TranslationPracticePresenter.hintPressed.

            20 -> {
                // The event is built before the toast and the switch, so it records the direction
                // in force before switching. For example, with the direction FROM_ENGLISH and
                // currentItem 2, the event gets id from_english_into_native and position 3.
                val translationPracticePresenter = this.receiver as TranslationPracticePresenter

                // Position is reported 1-based: the first item, index 0, is logged as position 1.
                val position = translationPracticePresenter.currentItem + 1

                translationPracticePresenter.analytics.log(
                    TrainingDirectionEvent(
                        id = when (translationPracticePresenter.trainingSettings.direction) {
                            // The when is exhaustive over both directions, so adding a direction
                            // breaks compilation here until it gets an id.
                            TranslationPracticeDirection.FROM_ENGLISH -> "from_english_into_native"

                            TranslationPracticeDirection.FROM_NATIVE -> "from_native_into_english"
                        },
                        position = position,
                        directionSwitchType = 0
                    )
                )

                (translationPracticePresenter.fragment as TranslationPracticeTrainingFragment?)
                    ?.showToastAboutTrainingDirection()

                // The switch waits 300 ms so the toast about the direction appears before the
                // content changes.
                translationPracticePresenter.runDelayed(300L) {
                    // switchDirection runs inside the delayed block, so it sees the presenter's
                    // state as it is 300 ms later, not as it was when the event was logged.
                    translationPracticePresenter.switchDirection()
                }
            }

            // 21 (the word cards' close) is WordDetailsPagerDialogFragment.onCloseClick, 22 (the word
            // list read again) WordListPresenter.onWordListChanged.

            23 -> {
                val skipHandler = this.receiver as WordsInSentencesTrainingBinder

                // The timer is cancelled first so it cannot fire for an exercise that is being
                // skipped.
                skipHandler.timer.cancel()

                // When the view is gone, the timer has still been cancelled, but nothing else in
                // this case happens.
                val trainingView = skipHandler.view as WordsInSentencesTrainingView?
                if (trainingView != null) {
                    // The exercise type is fixed to CONSTRUCTOR_AUDIO rather than read from the
                    // current exercise, so only constructor audio exercises are counted, removed
                    // and logged as skipped.
                    val exerciseType = ExerciseType.CONSTRUCTOR_AUDIO
                    val presenter = trainingView.fragment.presenter as WordsInSentencesTrainingPresenter

                    val logger = Logging.logger
                    logger.log("[WordsInSentencesTrainingPresenter]: onSkipExerciseClicked: $exerciseType")

                    // The analytics event needs a current exercise type; when none is set, nothing
                    // is logged, but the skip still goes on.
                    presenter.currentExerciseType?.let {
                        presenter.analytics.log(
                            TrainingEvent(
                                id = it.toWiSTaskType(),
                                position = 4
                            )
                        )
                    }

                    logger.log("[WordsInSentencesTrainingPresenter]: onExerciseTypeEnded: $exerciseType")

                    // Skipped exercises of this type still count towards the progress
                    val skippedCount = presenter.exercises().all()
                        .filter { it.type == exerciseType && it.answerState == AnswerState.NOT_ANSWERED }
                        .size
                    // For example, with completedCount 5 and three unanswered CONSTRUCTOR_AUDIO
                    // exercises, completedCount becomes 8 and the progress bar is set to 8.
                    presenter.completedCount += skippedCount
                    val completedCount = presenter.completedCount

                    (presenter.fragment as WordsInSentencesTrainingFragment?)?.let {
                        (it.binding as WordsInSentencesBinding).progressBar.setProgress(completedCount)
                    }

                    val exercises = presenter.exercises()
                    // This nextIndex result is discarded; the index is read again after the
                    // constructor exercises are removed.
                    exercises.nextIndex()
                    val constructorType = exerciseType
                    // All exercises of the skipped type are dropped together with the skip, not
                    // just the current one.
                    exercises.items.removeIf { it.type == constructorType }

                    (presenter.fragment as WordsInSentencesTrainingFragment?)?.pages?.clear()

                    // currentIndex is taken from the list after the removal, and the finish check
                    // below asks nextIndex again instead of reading currentIndex.
                    presenter.currentIndex = presenter.exercises().nextIndex()
                    // nextIndex returning -1 means no exercise is left, so the training finishes
                    // instead of showing another page.
                    if (presenter.exercises().nextIndex() == -1) {
                        // On this path setExercises is not called and finish runs at once, with no
                        // delay.
                        presenter.finish()
                    } else {
                        (presenter.fragment as WordsInSentencesTrainingFragment?)
                            ?.setExercises(presenter.exercises().all())

                        // The next exercise is shown after 300 ms, once setExercises has rebuilt
                        // the pages.
                        presenter.runDelayed(300L) {
                            // showCurrentExercise uses the currentIndex that was set before the
                            // delay.
                            presenter.showCurrentExercise()
                        }
                    }
                }
            }

            else -> {
                // Every caseIndex above 23 lands here, so new cases must be added before this
                // branch.
                val wordsInSentencesTrainingPresenter = this.receiver as WordsInSentencesTrainingPresenter

                // This event uses position 3, while case 23 logs the same kind of TrainingEvent
                // with position 4. Both log only when a current exercise type is set.
                wordsInSentencesTrainingPresenter.currentExerciseType?.let {
                    // The fragment is popped off the back stack after the log; when the fragment
                    // is null the log still happens, but nothing is popped.
                    wordsInSentencesTrainingPresenter.analytics.log(
                        TrainingEvent(
                            id = it.toWiSTaskType(),
                            position = 3
                        )
                    )
                }

                (wordsInSentencesTrainingPresenter.fragment as WordsInSentencesTrainingFragment?)
                    ?.findNavController()?.popBackStack()
            }
        }
        // Every case returns Unit, so callers get no result from the action.
        return Unit
    }

}
