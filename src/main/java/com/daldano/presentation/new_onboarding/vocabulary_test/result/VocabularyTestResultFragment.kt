/*
 * Shows the result of the onboarding vocabulary test and records it. The model arrives through
 * navigation args and goes into the presenter factory. onViewCreated marks the test completed and
 * starts a chain that reads the onboarding store and the session level on the io scheduler, then
 * hands its value to the presenter on the main thread. Synchronously, it also stores the level
 * change, tracks and logs the score, and fills in the result text.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.core.ActionHandler3
import app.core.BackgroundSchedulers
import app.core.DeferredSource
import app.core.ErrorHandlers
import app.core.LevelAction
import app.core.LevelMappers
import app.core.MainThreadSchedulers
import app.core.MapObservable
import app.core.PresenterAction
import app.core.ScheduledSource
import app.core.StoreAction
import app.core.TaskHandler
import app.core.TouchFeedbackStyle
import app.core.TouchFeedbackBinder
import app.core.TrainingFinishedEvent
import app.core.ViewClickHelper
import app.core.VocabularyTestResultBinding
import app.core.VocabularyTestResultPresenter
import app.core.VocabularyTestResultPresenterFactory
import com.engbright.R

class VocabularyTestResultFragment :
    Hilt_VocabularyTestResultFragment<VocabularyTestResultBinding,
            VocabularyTestResultFragment,
            VocabularyTestResultPresenter>(VocabularyTestResultBinding::inflate) {

    @Inject
    lateinit var vocabularyTestResultPresenter: VocabularyTestResultPresenterFactory

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Builds a presenter through the factory, passing the navigation model.
     */
    override fun createPresenter(): VocabularyTestResultPresenter {
        val presenterFactory = vocabularyTestResultPresenter
        val model = navArgs.model
        return presenterFactory.create(model)
    }

    /**
     * Read lazily on first access, which happens in createPresenter; a missing or null model fails
     * inside VocabularyTestResultFragmentArgs.fromBundle.
     */
    private val navArgs: VocabularyTestResultFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = presenter
        val onboardingStore = presenter.onboardingStore
        // Set before the chain below is built, so the flag is stored even if that work later fails
        // or is disposed.
        onboardingStore.isVocabularyTestCompleted = true
        val level = presenter.sessionManager.level()
        // subscribeOn moves the work to the io scheduler, and ScheduledSource switches it to the
        // main thread before TaskHandler receives the value; the integer arguments are passed as
        // they stand.
        val mapped = DeferredSource(3, StoreAction(17, onboardingStore))
            .map(LevelAction(5, level))
            .map(LevelMappers.RESULT)
        val resultAction = PresenterAction(28, presenter)
        val subscribed = MapObservable(mapped, resultAction, 0).subscribeOn(BackgroundSchedulers.io)
        val mainThread = MainThreadSchedulers.mainThread()
        val disposable = ScheduledSource(subscribed, mainThread, 0)
            .subscribe(TaskHandler(4, presenter), ErrorHandlers.DEFAULT)
        // Kept in the presenter's disposables collection rather than dropped.
        presenter.disposables.add(disposable)

        val levelPrefs = presenter.levelPrefs
        val currentLevel = levelPrefs.brightLevel2
        val model = presenter.model
        // Compares the level the test started from with the level reached
        val levelChange = if (model.startedLevel.ordinal < currentLevel.ordinal) {
            "higher"
        } else if (model.startedLevel.ordinal > currentLevel.ordinal) {
            "lower"
        } else {
            "same"
        }
        // For example, a started ordinal of 1 with a current ordinal of 3 gives higher, and equal
        // ordinals give same; the string is stored before tracking and logging.
        levelPrefs.vocabularyTestResultPref.set(levelChange)
        presenter.testResultTracker.trackTestResult(model.correctAnswer, model.totalAnswer)
        presenter.lastScreenPrefs.onResultShown()
        val eventLogger = presenter.eventLogger
        val totalAnswer = model.totalAnswer
        val correctAnswer = model.correctAnswer
        // The percent is correct over total times 100, truncated: 7 of 10 gives 70, and 2 of 3
        // gives 66. With totalAnswer 0, the float division yields NaN when correct is 0, which
        // toInt turns into 0, or Infinity otherwise, which becomes Int.MAX_VALUE.
        eventLogger.log(
            TrainingFinishedEvent(
                currentLevel,
                levelChange,
                (correctAnswer.toFloat() / totalAnswer * 100.0f).toInt(),
                totalAnswer,
                correctAnswer
            )
        )

        // The result the test reached: the level and the answers right of all.
        binding.resultTextView.text = getString(R.string.vocabulary_test_result, currentLevel.name, correctAnswer, totalAnswer)
        inputFeedbackManager.attach(binding.button, TouchFeedbackStyle.DEFAULT)
        ViewClickHelper.setClickAction(binding.button, ActionHandler3(12, this))
    }
}
