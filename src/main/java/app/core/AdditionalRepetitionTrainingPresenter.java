/*
 * Trains one 20-word slice of a RepeatSession and moves the session to the next slice once the
 * results are stored. getTasksSource cuts the session's words into rounds and picks the current
 * one, createTrainingSource hands that slice to the session's builder, and onTrainingEnd saves
 * progress and today's visit count before advancing. The session's index is the state shared
 * across rounds, so a round counts as done only after both saves succeed.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

/**
 * One round of the repetition (RepeatSession): its 20 words as choice-of-two tasks, no word list in
 * front, no mistake dialog and no repeats; the words left without a mistake take a repetition
 * step, due again on a later day, then the repetition intermediate screen opens (ActionHandler5
 * kind 1).
 */
public final class AdditionalRepetitionTrainingPresenter extends NewBaseTrainingPresenter {
    public final RepeatSession session;
    /**
     * Analytics report this task as REPEAT.
     */
    public final AppEvent.EveryDay.TrainingTaskType taskType = AppEvent.EveryDay.TrainingTaskType.REPEAT;

    public AdditionalRepetitionTrainingPresenter(RepeatSession session, EventLogger eventLogger, RemoteDataSource remoteDataSource,
                               EventTracker eventTracker) {
        super(eventTracker, eventLogger, remoteDataSource);
        // Each argument must be non-null or NullPointerException is thrown; these checks run after
        // super, so the base already holds the values when a null is rejected.
        Objects.requireNonNull(session);
        Objects.requireNonNull(eventLogger);
        Objects.requireNonNull(remoteDataSource);
        Objects.requireNonNull(eventTracker);
        this.session = session;
    }

    @Override
    public final Single<TrainingModel> createTrainingSource(List<WordModel> list) {
        RepeatSession session2 = this.session;
        Objects.requireNonNull(session2);
        return session2.buildSource(list);
    }

    @Override
    public final boolean isIndexReversed() {
        return false;
    }

    @Override
    public final int getMaxMistakes() {
        return 0;
    }

    @Override
    public final boolean isViewReady() {
        return false;
    }

    @Override
    public final AppEvent.EveryDay.TrainingTaskType getTaskType() {
        return this.taskType;
    }

    @Override
    public final Single<List<WordModel>> getTasksSource() {
        // Example: 45 words make rounds of 20, 20 and 5; index 2 gives the last 5, and index 3
        // throws. The slice is taken when this method is called, not on subscription.
        RepeatSession session2 = this.session;
        // Emits the element at session.index of the words in rounds of 20. The index must be
        // within that list's size, or get throws.
        return Single.just(CollectionsKt.chunked(session2.words, RepeatSession.ROUND_SIZE).get(session2.index));
    }

    @Override
    public final void onTrainingEnd() {
        // The base end-of-training handling runs before the repeat results are processed.
        super.onTrainingEnd();
        TrainingModel model = getTrainingModel();
        RepeatSession r = this.session;
        Objects.requireNonNull(r);
        WordTaskRepository taskRepository = r.taskRepository;
        // The round's answers go into the words' progress; a word left without a mistake takes
        // one more repetition step, and today's visit counts the round's words. The work runs on the io scheduler and delivers to this presenter on the
        // main thread, where the round counts as done. The disposable is kept so it is released
        // with the presenter.
        Disposable disposable = r.useCase.saveResults(model, taskRepository::observeLastTrain).andThen(r.useCase.countToday(model, VisitDao::addRepeatedWords)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // index moves only on success and before the handler runs, so a failed save repeats
            // the same round next time and the handler already sees the next index.
            r.index++;
            new ActionHandler5(1, this).run();
        }, error -> AppLogger2.INSTANCE.logError(error));
        this.disposables.add(disposable);
    }
}
