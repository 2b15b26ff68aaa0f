package app.core;

import android.content.Context;

import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Intro screen presenter; trainingId stays -1 until set by the caller.
 */
public final class WordsInSentencesIntroPresenter extends BasePresenter {
  public final WordsInSentencesInteractor interactor;
  public final ProgressPresenter repository;
  public long trainingId;

  public WordsInSentencesIntroPresenter(WordsInSentencesInteractor interactor, ProgressPresenter repository) {
    repository.getClass();
    this.interactor = interactor;
    this.repository = repository;
    TrainingPlaces places = TrainingPlaces.DEFAULT;
    this.trainingId = -1L;
  }

  @Override
  public final void attachView(MvpView view) {
    WordsInSentencesIntroFragment fragment = (WordsInSentencesIntroFragment) view;
    fragment.getClass();
    this.view = fragment;
    boolean subscribed = ColorAnimator.isEnabled(interactor.context);
    // Without the check passing, a dialog opens and progress is not loaded.
    if (!subscribed) {
      DialogUtils dialogs = DialogUtils.INSTANCE;
      Context ctx = fragment.requireContext();
      ctx.getClass();
      dialogs.show(ctx, new FragmentCallback(fragment, 1));
      return;
    }

    long tid = trainingId;
    ProgressPresenter repo = repository;
    MapSingle loaded = repo.load(tid);
    ProgressMapper mapper = new ProgressMapper(repo, 0);
    MapSingle mapped = new MapSingle(loaded, mapper, 0);
    WorkerScheduler computation = AppSchedulers.computation;
    Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
    Objects.requireNonNull(computation, "scheduler is null");
    // Combined with a delayed source so the result is not delivered at once.
    SchedulerSingle single = SingleBase.zip(mapped, new SourceSingle(5, computation), Zippers.FIRST)
      .subscribeOn(AppSchedulers.io);
    TaskScheduler scheduler = Schedulers2.getScheduler();
    Disposable2 disposable = new SchedulerSingle(single, scheduler, 0).subscribe(
      new PresenterCallback(4, this),
      new PresenterErrorCallback(14, this));
    // Kept in disposables so detaching the view cancels the pending load.
    disposables.add(disposable);
  }
}
