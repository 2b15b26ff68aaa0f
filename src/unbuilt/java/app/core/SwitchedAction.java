/*
 * A no-argument Kotlin function that dispatches on actionId and casts target to the type that
 * action needs; a mismatched target throws ClassCastException. Action 0 emits a ShowTasksEvent
 * with argument, and action 1 loads a word page for a ChooseWordsFragment's presenter. Any other
 * id loads words for a WordDetailsPagerDialogFragment's presenter and passes the result to its
 * callback. The subscriptions are added to the presenter's disposables, and every branch returns
 * Unit.
 */
package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedAction implements Function0 {
    public final int actionId;
    public final Object target;
    public final long argument;

    /**
     * Parameters arrive as (target, argument, actionId), which differs from the field order.
     */
    public SwitchedAction(Object target, long argument, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                AiDialogViewModel viewModel = (AiDialogViewModel) target;
                viewModel.navigationEvents.emit(new ShowTasksEvent(argument));
                return Unit.INSTANCE;
            case 1:
                ChooseWordsFragment fragment = (ChooseWordsFragment) target;
                ChooseWordsPresenter presenter = (ChooseWordsPresenter) fragment.createPresenter();
                long wordId = argument;

                // The page load runs on the IO scheduler, and the result is delivered on the main
                // thread to WordPageSubscriber along with the presenter and word id; errors go to
                // ErrorHandlers.ON_ERROR.
                ConsumerSubscription subscription = presenter.wordsUseCase
                        .observePage(wordId)
                        .subscribeOn(SchedulerProvider.IO)
                        .observeOn(MainThread.scheduler()).subscribe(
                                new WordPageSubscriber(presenter, wordId),
                                ErrorHandlers.ON_ERROR
                        );

                // Stored in the presenter's disposables so it can be disposed together with the
                // presenter's other subscriptions.
                presenter.disposables.add(subscription);
                return Unit.INSTANCE;
            default:
                WordDetailsPagerDialogFragment dialogFragment = (WordDetailsPagerDialogFragment) target;
                WordListPresenter2 ownerPresenter = (WordListPresenter2) dialogFragment.getPresenter();
                WordListActivity callback = dialogFragment.callback;

                // Both must be non-null; getClass throws NullPointerException before any loading
                // starts.
                ownerPresenter.getClass();
                callback.getClass();
                long wordId2 = argument;
                // Words are mapped through TO_WORDS and then through WordMapper with the word id.
                // The load is subscribed on IO, and the result is handed to WordUpdateAction on
                // the main thread together with the callback.
                MapObservable words = ownerPresenter.wordsUseCase.loadWords().map(WordMappers.TO_WORDS);
                ScheduledSingle scheduled = new MapObservable(words, new WordMapper(ownerPresenter, wordId2, 0), 0)
                        .subscribeOn(SchedulerProvider.IO);
                TaskScheduler mainThread = MainThread.scheduler();
                SingleSubscription detailsSubscription = new ScheduledSingle(scheduled, mainThread, 0).subscribe(
                        new WordUpdateAction(ownerPresenter, wordId2, callback),
                        WordErrorHandlers.ON_ERROR
                );
                ownerPresenter.disposables.add(detailsSubscription);
                return Unit.INSTANCE;
        }
    }
}
