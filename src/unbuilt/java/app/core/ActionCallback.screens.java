// The other kind of the R8-merged callback ActionCallback (the word list's removal confirmation,
// kind 1): the built ActionCallback holds the speaking page's answer check (kind 0).
// Out of the build.
package app.core;

import android.view.View;
import android.widget.TextView;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Two behaviours chosen by kind: 0 handles a speech result, 1 handles a word-removal confirmation.
 */
public final class ActionCallback implements Callback2 {
    /**
     * Selects which constructor built this object: 0 for the speech constructor, 1 for the
     * word-removal constructor.
     */
    public final int kind;
    /**
     * Holds the recognized-variant list for kind 0 and the WordListPresenter2 for kind 1.
     */
    public final Object source;
    /**
     * Holds the speech presenter for kind 0 and the onRemoved callback for kind 1.
     */
    public final Object target;
    /**
     * Compared against WordWrapper.id to find the word to remove from the presenter's list.
     */
    public final long wordId;

    /**
     * Kind 0: source holds the recognized variants and may be null; target is the speech
     * presenter.
     */
    public ActionCallback(List recognizedText, SpeechRecognitionPresenter voicePresenter, long wordId) {
        this.kind = 0;
        this.source = recognizedText;
        this.target = voicePresenter;
        this.wordId = wordId;
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        Object target = this.target;
        long wordId = this.wordId;
        Object source = this.source;
        // Kind 0 expects a MisspellingData result; every other kind expects a Boolean.
        switch (kind) {
            default: {
                Boolean confirmed = (Boolean) result;
                // Kind 1 objects store the presenter in source, so this cast expects the second
                // constructor's arguments.
                WordListPresenter2 presenter = (WordListPresenter2) source;
                // Throws on a null Boolean; false leaves the list untouched.
                confirmed.getClass();
                if (confirmed) {
                    // Linear search for wordId; index ends at -1 when no word matches.
                    Iterator iterator = ((ArrayList) presenter.getWrappedWords()).iterator();
                    // Counts the wrappers passed before the match, so on a hit it is the matching
                    // word's position.
                    int index = 0;

                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }

                        if (((WordWrapper) iterator.next()).id == wordId) {
                            break;
                        }

                        ++index;
                    }

                    // First/last are measured before removal, since removal shrinks the list.
                    boolean isFirst = index == 0;
                    // Example: with five wrapped words and a match at index 2, isFirst is false
                    // and isLast tests 2 == 4, so both are false.
                    boolean isLast = index == ((ArrayList) presenter.getWrappedWords()).size() - 1;

                    ((ArrayList) presenter.getWrappedWords()).remove(index);
                    // Only a word strictly inside the list triggers a scroll; in the five-word
                    // example this asks the view for page 3 after the removal.
                    if (!isFirst && !isLast) {
                        WordPagerView view = (WordPagerView) presenter.view;
                        // The presenter may have no attached view, in which case the scroll is
                        // skipped but the removal and the later steps still run.
                        if (view != null) {
                            ((WordDetailsPagerDialogFragment) view).scrollToPage(index + 1, true);
                        }
                    }

                    // The delayed action is queued before onRemoved runs and analytics are logged.
                    AppUtils.scheduleDelayedWithDisposable(presenter, 150L, new ActionInvoker2(27, presenter));
                    ((Function0) target).invoke();
                    // The analytics event always uses Words as the training object; only the
                    // content place varies with the list type.
                    EventLogger analytics = presenter.analytics;
                    AppEvent.TrainingObject trainingObject = AppEvent.TrainingObject.Words;
                    WordListType type = presenter.getWordListType();
                    AppEvent.EveryDay.ContentPlace place;
                    // Only the three stats list types log a place; any other goes to
                    // throwNotSupported and nothing is logged.
                    switch (jg.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[type.ordinal()]) {
                        case 1:
                            place = AppEvent.EveryDay.ContentPlace.StatsKnown;
                            break;
                        case 2:
                            place = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                            break;
                        case 3:
                            place = AppEvent.EveryDay.ContentPlace.StatsProblem;
                            break;
                        default:
                            // Because of this return, nothing is logged for an unsupported list
                            // type, although the word has already been removed and onRemoved has
                            // already run.
                            CrashHandlerTask.throwNotSupported();
                            return;
                    }

                    // Logged only after the removal, the scheduled 150 ms action and the onRemoved
                    // call have all happened.
                    analytics.log(new BannersEvent(trainingObject, place));
                }
                // A false confirmation also ends here, with no removal, no scheduling and no
                // logging.
                return;
            }
        }
    }

    /**
     * Kind 1: onRemoved is later cast to Function0 and invoked, so it must implement that
     * interface.
     */
    public ActionCallback(WordListPresenter2 presenter, long wordId, ActionInvoker onRemoved) {
        // Unlike the kind 0 constructor, this one stores the presenter in source and the callback
        // in target, swapping the roles the two fields play.
        this.kind = 1;
        this.source = presenter;
        this.wordId = wordId;
        this.target = onRemoved;
    }
}
