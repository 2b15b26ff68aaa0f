/*
 * Drives a training progress screen for one of four training kinds held in trainingProgressType.
 * updateProgress must run first: it stores the kind, reads done and total counts for that kind
 * from VisitsData, shows them, refreshes the data source and logs a daily-task event.
 * trackTaskEvent, onStartClick and trackTrainingStart read the stored kind and fail with an
 * exception if it was never set. onStartClick marks training as started in TrainingCache, logs a
 * start event, starts the matching use case and asks the view to open the matching screen. Every
 * view call is skipped when getView returns null, so calls made while no view is attached still
 * update the cache and analytics.
 */
package com.daldano.presentation.trainings.progress;

import androidx.annotation.Keep;

import com.daldano.domain.analytics.AppEvent;

import shared.NewWordsStartedEvent;
import shared.ProblemWordsStartedEvent;
import shared.RepeatWordsStartedEvent;
import shared.TrainingState;
import shared.ProblemWordsUseCase;
import shared.VisitsData;
import shared.RepetitionUseCase;
import shared.FastBrainStartedEvent;
import shared.VisitsDataSource;
import shared.VisitsHelper;
import shared.FastBrainUseCase;
import shared.Intrinsics;
import shared.TrainingProgressView;
import shared.Analytics;
import shared.BasePresenter;
import shared.NoWhenBranchMatchedException;
import shared.TrainingTaskEvent;
import shared.TrainingCache;

/**
 * Presenter for the progress view; the injected sources are only read or told to start, while the
 * one piece of mutable state is trainingProgressType.
 */
public final class TrainingProgressPresenter extends BasePresenter<TrainingProgressView> {
    public final VisitsDataSource visitsDataSource;
    public final TrainingCache trainingCache;
    public final Analytics analytics;
    public final RepetitionUseCase repetitionUseCase;
    public final ProblemWordsUseCase problemWordsUseCase;
    public final FastBrainUseCase fastBrainUseCase;
    /**
     * Stays null until updateProgress assigns it; the start and tracking methods depend on it
     * being set.
     */
    public TrainingProgressType trainingProgressType;

    /**
     * Each dependency is rejected up front if null, so later calls can use the fields without null
     * checks.
     */
    public TrainingProgressPresenter(VisitsDataSource visitsDataSource, TrainingCache trainingCache, Analytics analytics, RepetitionUseCase repetitionUseCase, ProblemWordsUseCase problemWordsUseCase, FastBrainUseCase fastBrainUseCase) {
        Intrinsics.checkNotNullParameter(visitsDataSource, "visitsDataSource");
        Intrinsics.checkNotNullParameter(trainingCache, "trainingCache");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(repetitionUseCase, "repetitionUseCase");
        Intrinsics.checkNotNullParameter(problemWordsUseCase, "problemWordsUseCase");
        Intrinsics.checkNotNullParameter(fastBrainUseCase, "fastBrainUseCase");
        this.visitsDataSource = visitsDataSource;
        this.trainingCache = trainingCache;
        this.analytics = analytics;
        this.repetitionUseCase = repetitionUseCase;
        this.problemWordsUseCase = problemWordsUseCase;
        this.fastBrainUseCase = fastBrainUseCase;
    }

    /**
     * Pass-through to the problem words use case; no caching here, so each call asks the use case
     * again.
     */
    public final int getProblemWordsCount() {
        return problemWordsUseCase.getProblemWordsCount();
    }

    /**
     * The parameter is null-checked before the switch, so a null kind fails here with a named
     * parameter instead of inside the switch.
     */
    public final void updateProgress(TrainingProgressType trainingProgressType) {
        Intrinsics.checkNotNullParameter(trainingProgressType, "trainingProgressType");
        this.trainingProgressType = trainingProgressType;
        final VisitsData visitsData = visitsDataSource.getVisitsData();
        final ProgressCounts progressCounts;
        // Picks the done/total pair for the kind; for example REPEAT_WORDS with 12 repeated of 20
        // gives ProgressCounts(12, 20).
        switch (trainingProgressType) {
            case TRAIN_DIFFICULT_WORDS:
                progressCounts = new ProgressCounts(visitsData.getDifficultWordsDone(), visitsData.getDifficultWordsTotal());
                break;
            case TRAIN_WORDS:
                progressCounts = new ProgressCounts(visitsData.getTrainedWordsDone(), visitsData.getTrainedWordsTotal());
                break;
            case REPEAT_WORDS:
                progressCounts = new ProgressCounts(visitsData.getRepeatedWordsDone(), visitsData.getRepeatedWordsTotal());
                break;
            case LEARN_NEW_WORDS:
                progressCounts = new ProgressCounts(visitsData.getNewWordsDone(), visitsData.getNewWordsTotal());
                break;
            // Not reached for the four declared constants; only an enum constant outside this
            // switch would land here.
            default:
                throw new NoWhenBranchMatchedException();
        }

        final TrainingProgressView view = getView();
        if (view != null) {
            view.showProgress(progressCounts);
        }
        // The data source is refreshed after the counts are shown, and trackTaskEvent runs after
        // that and reads VisitsData again to check task completion.
        refreshVisitsData();
        trackTaskEvent();
    }

    /**
     * Reads the stored training time from the cache.
     */
    public final long getTrainingTime() {
        return trainingCache.getTrainingTime();
    }

    /**
     * Immutable done/total pair passed to the view by updateProgress.
     */
    public static final class ProgressCounts {
        public final int done;
        public final int total;

        public ProgressCounts(int done, int total) {
            this.done = done;
            this.total = total;
        }

        public final int getDone() {
            return done;
        }

        public final int getTotal() {
            return total;
        }

        /**
         * True only on exact equality: 5 of 5 is complete, 4 of 5 is not, and 0 of 0 counts as
         * complete.
         */
        public final boolean isComplete() {
            return done == total;
        }
    }

    public final void trackTaskEvent() {
        TrainingProgressType progressType = trainingProgressType;
        // If updateProgress has not stored a kind, this call throws, or the switch on null below
        // fails, so the method never proceeds without a kind.
        if (progressType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainingProgressType");
            progressType = null;
        }

        // A task event is logged only while that kind's daily task is not yet completed, so
        // repeated calls after completion log nothing.
        switch (progressType) {
            case TRAIN_DIFFICULT_WORDS:
                if (!visitsDataSource.getVisitsData().isDifficultWordsTaskCompleted()) {
                    analytics.logEvent(new TrainingTaskEvent(AppEvent.EveryDay.TrainingTask.PROBLEM));
                }
                break;
            case TRAIN_WORDS:
                if (!visitsDataSource.getVisitsData().isTrainTaskCompleted()) {
                    analytics.logEvent(new TrainingTaskEvent(AppEvent.EveryDay.TrainingTask.TRAIN));
                }
                break;
            case REPEAT_WORDS:
                if (!visitsDataSource.getVisitsData().isRepeatTaskCompleted()) {
                    analytics.logEvent(new TrainingTaskEvent(AppEvent.EveryDay.TrainingTask.REPEAT));
                }
                break;
            case LEARN_NEW_WORDS:
                if (!visitsDataSource.getVisitsData().isNewWordsTaskCompleted()) {
                    analytics.logEvent(new TrainingTaskEvent(AppEvent.EveryDay.TrainingTask.TRAIN));
                }
                break;
        }
    }

    /**
     * Chooses between the completed and default start-button states from a single VisitsData
     * snapshot, using VisitsHelper to decide completion.
     */
    public void updateStartButton() {
        final VisitsData visitsData = visitsDataSource.getVisitsData();
        if (VisitsHelper.isCompleted(visitsData)) {
            final TrainingProgressView view = getView();
            if (view != null) {
                view.showCompletedState();
            }
        } else {
            final TrainingProgressView view = getView();
            if (view != null) {
                view.showDefaultState();
            }
        }
    }

    /**
     * The started flag is set and the start event logged before the kind is checked, so both
     * happen before any exception from a missing kind.
     */
    public void onStartClick() {
        trainingCache.setTrainingStarted(true);
        trackTrainingStart();

        TrainingProgressType progressType = trainingProgressType;
        if (progressType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainingProgressType");
            progressType = null;
        }
        switch (progressType) {
            case LEARN_NEW_WORDS:
                trainingCache.setTrainingState(TrainingState.Started.INSTANCE);
                final TrainingProgressView view = getView();
                if (view != null) {
                    view.openLearnNewWords();
                }
                break;
            case REPEAT_WORDS:
                // For repetition the repetition state is set to Active before the shared training
                // state and before the use case starts.
                trainingCache.setRepetitionState(TrainingCache.RepetitionState.Active.INSTANCE);
                trainingCache.setTrainingState(TrainingState.Started.INSTANCE);
                repetitionUseCase.startRepetition();
                final TrainingProgressView view2 = getView();
                if (view2 != null) {
                    view2.openRepetition();
                }
                break;
            case TRAIN_WORDS:
                trainingCache.setTrainingState(TrainingState.Started.INSTANCE);
                fastBrainUseCase.startTraining();
                final TrainingProgressView view3 = getView();
                if (view3 != null) {
                    view3.openFastBrain();
                }
                break;
            case TRAIN_DIFFICULT_WORDS:
                trainingCache.setTrainingState(TrainingState.Started.INSTANCE);
                problemWordsUseCase.startTraining();
                final TrainingProgressView view4 = getView();
                if (view4 != null) {
                    view4.openProblemWords();
                }
                break;
        }
    }

    /**
     * Each start event carries the current training info from the cache, so that info reflects the
     * cache at the moment of the click.
     */
    public final void trackTrainingStart() {
        TrainingProgressType progressType = trainingProgressType;
        if (progressType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainingProgressType");
            progressType = null;
        }

        switch (progressType) {
            case TRAIN_DIFFICULT_WORDS:
                analytics.logEvent(new ProblemWordsStartedEvent(trainingCache.getTrainingInfo()));
                break;
            case TRAIN_WORDS:
                analytics.logEvent(new FastBrainStartedEvent(trainingCache.getTrainingInfo()));
                break;
            case REPEAT_WORDS:
                analytics.logEvent(new RepeatWordsStartedEvent(trainingCache.getTrainingInfo()));
                break;
            case LEARN_NEW_WORDS:
                analytics.logEvent(new NewWordsStartedEvent(trainingCache.getTrainingInfo()));
                break;
        }
    }

    /**
     * Asks the visits source to reload; callers reading VisitsData afterwards depend on this
     * source for any updated values.
     */
    public final void refreshVisitsData() {
        visitsDataSource.refresh();
    }

    /**
     * Keep stops code shrinking from removing or renaming these constants.
     */
    @Keep
    public enum TrainingProgressType {
        LEARN_NEW_WORDS,
        REPEAT_WORDS,
        TRAIN_WORDS,
        TRAIN_DIFFICULT_WORDS
    }
}
