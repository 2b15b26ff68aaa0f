package app.core;

import android.content.Context;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Intro screen presenter; trainingId stays -1 until set by the caller. It loads the training's
 * words with their sentences (UserLanguageRepository.load), then shows the start button, which
 * opens the training on those words.
 */
public final class WordsInSentencesIntroPresenter extends BasePresenter<WordsInSentencesIntroFragment> {
  public final NetworkMonitor networkMonitor;
  public final UserLanguageRepository repository;
  public long trainingId;
  /** The loaded words' ids; null until the load has finished. */
  public long[] wordIds;

  public WordsInSentencesIntroPresenter(NetworkMonitor networkMonitor, UserLanguageRepository repository) {
    repository.getClass();
    this.networkMonitor = networkMonitor;
    this.repository = repository;
    this.trainingId = -1L;
  }

  @Override
  public final void attachView(WordsInSentencesIntroFragment fragment) {
    fragment.getClass();
    this.view = fragment;
    boolean connected = networkMonitor.isConnected();
    // Without the check passing, a dialog opens and progress is not loaded.
    if (!connected) {
      Context ctx = fragment.requireContext();
      ctx.getClass();
      DialogUtils.variantFour.showConnectionErrorDialog(ctx, dismissed -> {
        popBack();
        return Unit.INSTANCE;
      });
      return;
    }

    // Combined with a delayed source so the result is not delivered at once.
    Single<long[]> single = Single.zip(repository.load(trainingId), Single.timer(5, TimeUnit.SECONDS, Schedulers.computation()), (ids, tick) -> ids)
      .subscribeOn(Schedulers.io());
    // Kept in disposables so detaching the view cancels the pending load.
    disposables.add(single.observeOn(AndroidSchedulers.mainThread()).subscribe(ids -> {
      wordIds = ids;
      WordsInSentencesIntroFragment view = this.view;
      if (view != null) {
        view.getBinding().play.setVisibility(android.view.View.VISIBLE);
      }
    }, new DispatchHandler(14, this)));
  }

  /** The start button: the training opens on the loaded words. */
  public final void playingScheduled() {
    WordsInSentencesIntroFragment fragment = this.view;
    if (fragment == null || wordIds == null) {
      return;
    }
    NavigationUtils.navigate(FragmentKt.findNavController(fragment), new WordsInSentencesIntroDirections(wordIds,
        fragment.getWordsInSentencesIntroArgs().getPlaceStartedFrom(), trainingId, fragment.getWordsInSentencesIntroArgs().getWordsTrainedCount()));
  }

  public final void popBack() {
    WordsInSentencesIntroFragment fragment = this.view;
    if (fragment != null) {
      FragmentKt.findNavController(fragment).popBackStack();
    }
  }
}
