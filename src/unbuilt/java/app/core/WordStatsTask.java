/*
 * Runs one of two actions for a WordListPresenter, chosen by kind. Kind 0 pushes the presenter's
 * current words into the pager adapter of its view, and does nothing when no view is attached. Any
 * other kind logs a stage-ended analytics event whose content place follows the presenter's word
 * list type.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;

import java.util.List;

public final class WordStatsTask implements Action {
    public final int kind;
    public final WordListPresenter owner;

    public WordStatsTask(WordListPresenter owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        WordListPresenter owner = this.owner;
        switch (i) {
            case 0:
                WordListView wordListView = (WordListView) owner.view;
                if (wordListView != null) {
                    List words = owner.getWords();
                    // The attached view must be a WordDetailsPagerDialogFragment; its adapter is
                    // read through getValue.
                    WordDetailsPagerDialogFragment wordDetailsPagerDialogFragment = (WordDetailsPagerDialogFragment) wordListView;
                    AdapterUtils.submit((WordPagerAdapter) wordDetailsPagerDialogFragment.adapter.getValue(), new WordDetailsTextLoader(wordDetailsPagerDialogFragment, words, 0));
                    break;
                }
                break;
            default:
                EventLogger eventLogger = owner.eventLogger;
                WordListType wordListType = owner.getWordListType();
                // The switch map turns the enum ordinal into a case number. Values 1, 2 and 3
                // select StatsKnown, StatsRepeat and StatsProblem, and any other value ends in
                // throwNotSupported with no event logged.
                int i2 = ContentPlaceSwitch.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[wordListType.ordinal()];
                AppEvent.EveryDay.ContentPlace contentPlace;
                if (i2 == 1) {
                    contentPlace = AppEvent.EveryDay.ContentPlace.StatsKnown;
                } else if (i2 == 2) {
                    contentPlace = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                } else if (i2 == 3) {
                    contentPlace = AppEvent.EveryDay.ContentPlace.StatsProblem;
                } else {
                    CrashHandlerTask.throwNotSupported();
                    return;
                }
                eventLogger.log(new StageEndedEvent(contentPlace));
                break;
        }
    }
}
