package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Training over problem words: answers default to wrong and no mistakes are allowed; at the end
 * the problem words result opens (MultiModeDelegate case 1).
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
    public final Single<List<WordModel>> getTasksSource() {
        // The task list comes from the problem words query.
        return this.repository.problemWords();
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
    public final Single<TrainingModel> createTrainingSource(List<WordModel> list) {
        // Builds the training from the given list: the exercises each word has mistakes in.
        return this.repository.createTraining(list);
    }

    @Override
    public final void onTrainingEnd() {
        super.onTrainingEnd();
        TrainingModel model = this.getTrainingModel();
        ProblemRepository problemRepository = this.repository;
        // The answers are saved against the stored words, then the healed words are counted; the
        // result is delivered on the main thread.
        Disposable subscription = problemRepository.saveResults(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> new MultiModeDelegate(1, this).accept(0), error -> AppLogger2.INSTANCE.logError(error));
        // Kept in disposables so it is cancelled together with the view model.
        this.disposables.add(subscription);
    }
}
