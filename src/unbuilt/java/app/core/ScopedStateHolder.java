/*
 * Presenter state that holds injected progress, data, word and event-logging collaborators. It
 * also holds mutable exercise state: the previous word (starting empty), the exercise type, a time
 * value and an insertion-ordered set of used lemmas.
 */
package app.core;

import java.util.LinkedHashSet;

public final class ScopedStateHolder extends BasePresenter {
  public final EventLogger task;
  public final DataProvider provider;
  public final WordRepository repository;
  public String prevWord = "";
  public final ProgressPresenter settings;
  public ExerciseType type;
  public final LinkedHashSet usedLemma = new LinkedHashSet();
  public long time;

  public ScopedStateHolder(ProgressPresenter progressPresenter, DataProvider dataProvider, WordRepository wordRepository, EventLogger eventLogger) {
    super();
    this.settings = progressPresenter;
    this.provider = dataProvider;
    this.repository = wordRepository;
    this.task = eventLogger;
  }
}
