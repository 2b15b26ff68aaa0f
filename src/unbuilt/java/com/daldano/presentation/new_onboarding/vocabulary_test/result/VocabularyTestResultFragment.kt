package com.daldano.presentation.new_onboarding.vocabulary_test.result

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import app.core.BackgroundSchedulers
import app.core.BasePresenter
import app.core.DeferredSource
import app.core.ErrorHandlers
import app.core.EventLogger
import app.core.TouchFeedbackStyle
import app.core.LanguageLevelPrefs
import app.core.LevelAction
import app.core.LevelMappers
import app.core.MainThreadSchedulers
import app.core.MapObservable
import app.core.OnboardingStateStore
import app.core.PresenterAction
import app.core.ResultBindingInflater
import app.core.ResultPreferences
import app.core.ScheduledSource
import app.core.StoreAction
import app.core.TaskHandler
import app.core.TestResultTracker
import app.core.TouchFeedbackBinder
import app.core.VocabularyComponent
import app.core.VocabularyTestResultBinding
import app.core.VocabularyTestResultEvent
import app.core.VocabularyTestResultPresenter
import app.core.VocabularyTestResultPresenterFactory

class VocabularyTestResultFragment :
    Hilt_VocabularyTestResultFragment<VocabularyTestResultBinding,
            VocabularyTestResultFragment,
            VocabularyTestResultPresenter>(ResultBindingInflater) {

    @Inject
    lateinit var vocabularyTestResultPresenter: VocabularyTestResultPresenterFactory

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Builds a presenter by hand from the factory's components, passing the navigation model
     * first; a component that is not a VocabularyComponent throws ClassCastException.
     */
    override fun getPresenter(): BasePresenter {
        val presenterFactory = vocabularyTestResultPresenter
        val model = navArgs.model
        val provider = presenterFactory.provider
        val component = provider.component as VocabularyComponent
        val appComponent = provider.appComponent
        val taskHandler = component.taskHandler()
        val onboardingStore = appComponent.onboardingStateStoreProvider.get() as OnboardingStateStore
        val levelPrefs = appComponent.languageLevelPrefsProvider.get() as LanguageLevelPrefs
        val resultShownHandler = component.resultShownHandler()
        val eventLogger = appComponent.eventLoggerProvider.get() as EventLogger
        val testResultTracker = appComponent.testResultTrackerProvider.get() as TestResultTracker
        val resultPreferences = appComponent.resultPreferencesProvider.get() as ResultPreferences
        return VocabularyTestResultPresenter(
            model,
            taskHandler,
            onboardingStore,
            levelPrefs,
            resultShownHandler,
            eventLogger,
            testResultTracker,
            resultPreferences
        )
    }

    private val navArgs: VocabularyTestResultFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = requirePresenter() as VocabularyTestResultPresenter
        val onboardingStore = presenter.onboardingStore
        // Marked completed as soon as the result view exists, before any background work runs.
        onboardingStore.isVocabularyTestCompleted = true
        val level = presenter.taskHandler.level()
        // Reads from the store, maps with the tested level, then maps to a result; the chain runs
        // on the io scheduler and delivers on the main thread.
        val mapped = DeferredSource(3, StoreAction(17, onboardingStore))
            .map(LevelAction(5, level))
            .map(LevelMappers.RESULT)
        val resultAction = PresenterAction(28, presenter)
        val subscribed = MapObservable(mapped, resultAction, 0).subscribeOn(BackgroundSchedulers.io)
        val mainThread = MainThreadSchedulers.mainThread()
        val disposable = ScheduledSource(subscribed, mainThread, 0)
            .subscribe(TaskHandler(4, presenter), ErrorHandlers.DEFAULT)
        // Kept in the presenter's disposables so the subscription can be released with the
        // presenter.
        presenter.disposables.add(disposable)

        val levelPrefs = presenter.levelPrefs
        val currentLevel = levelPrefs.currentLevel()
        val model = presenter.model
        // Compares the level the test started from with the level reached
        val levelChange = if (model.startedLevel.ordinal < currentLevel.ordinal) {
            "higher"
        } else if (model.startedLevel.ordinal > currentLevel.ordinal) {
            "lower"
        } else {
            "same"
        }
        levelPrefs.levelComparison = levelChange
        // Tracking and the shown notice run on every onViewCreated, so recreating the view repeats
        // them.
        presenter.testResultTracker.trackResult(model.correctAnswer, model.totalAnswer)
        presenter.resultShownHandler.onResultShown()
        val eventLogger = presenter.eventLogger
        val totalAnswer = model.totalAnswer
        val correctAnswer = model.correctAnswer
        eventLogger.log(
            VocabularyTestResultEvent(
                currentLevel,
                levelChange,
                (correctAnswer.toFloat() / totalAnswer * 100.0f).toInt(),
                totalAnswer,
                correctAnswer
            )
        )

        inputFeedbackManager.attach(binding.button, TouchFeedbackStyle.DEFAULT)
    }
}
