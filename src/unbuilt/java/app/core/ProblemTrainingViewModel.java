package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Training over problem words: answers default to wrong and no mistakes are allowed.
 */
public final class ProblemTrainingViewModel extends NewBaseTrainingPresenter {
    public final AnswerResult resultType;
    public final AppEvent.EveryDay.TrainingTaskType taskType;
    public final WordRepository session;
    public final ProblemRepository repository;

    public ProblemTrainingViewModel(ProblemRepository problemRepository, WordRepository wordRepository, EventLogger eventLogger, RemoteDataSource remoteDataSource, EventTracker eventTracker) {
        super(eventTracker, eventLogger, remoteDataSource);
        this.repository = problemRepository;
        this.session = wordRepository;
        this.taskType = AppEvent.EveryDay.TrainingTaskType.PROBLEM;
        this.resultType = AnswerResult.WRONG;
    }

    @Override
    public final AsyncSource getTasksSource() {
        WordQueries queries = this.repository.problemWords.queries;
        // The task list comes from the problem words query, variant 1.
        return QuerySources.fromQuery(queries.database, new WordQuery(queries, 1));
    }

    @Override
    public final AnswerResult getDefaultResult() {
        return this.resultType;
    }

    @Override
    public final AppEvent.EveryDay.TrainingTaskType getTaskType() {
        return taskType;
    }

    @Override
    public final int getMaxMistakes() {
        return 0;
    }

    @Override
    public final AsyncSource createTrainingSource(List list) {
        // Builds the training from the given list using repository task 0.
        return new CallableAsyncSource(3, new RepositoryTask(this.repository, 0, list));
    }

    @Override
    public final void onTrainingEnd() {
        super.onTrainingEnd();
        AppEvent.EveryDay.TrainingTaskPlace place = this.trainingTaskPlace;
        TrainingModel model = this.getTrainingModel();
        ProblemRepository problemRepository = this.repository;
        // The answers are read once so the id list and the saving step both see the same answers.
        ArrayList<AnsweredWord> answers = model.getAnswers();
        WordStorage wordStorage = problemRepository.wordStorage;
        // The list is sized from the answers, or to 10 when no size is known.
        ArrayList<Long> wordIds = new ArrayList<>(CollectionUtils.sizeOrDefault(answers, 10));
        for (AnsweredWord answer : answers) {
            wordIds.add(Long.valueOf(answer.word.id));
        }
        // Distinct ids of the answered words
        List uniqueIds = CollectionsKt.k0(CollectionsKt.n0(wordIds));
        // The stored words are loaded first, then the answers, model and place are saved against
        // them.
        PendingResult saveResult = ((WordStorageImpl) wordStorage).findByIds(uniqueIds).continueWith(new SaveResultsTask(answers, problemRepository, model, place, 2));
        RepositoryCallback callback = new RepositoryCallback(3, problemRepository);
        ChainedResult chained = new ChainedResult(saveResult, 3, callback);
        PendingResult wordUpdate = this.session.updateWords();
        // The word update runs together with the save chain on the io scheduler; the result is
        // delivered on the main thread.
        ScheduledResult scheduled = new ZippedResult(wordUpdate, 2, chained).runOn(WorkSchedulers.io);
        TaskScheduler mainScheduler = MainThreadSchedulers.get();
        // Errors are ignored, so a failed save does not reach the screen.
        Subscription subscription = new ScheduledResult(scheduled, mainScheduler, 0).subscribe(new TrainingEndHandler(1, this), ErrorHandlers.ignore);
        // Kept in disposables so it is cancelled together with the view model.
        this.disposables.add(subscription);
    }
}
