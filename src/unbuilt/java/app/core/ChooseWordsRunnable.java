/*
 * Runnable that pushes the presenter's current topic words to its view, with kind choosing between
 * two actions. Kind 0 sends the words already held in currentWords. Any other kind logs up to the
 * first 20 backend words of the current topic as text–id pairs, reloads currentWords from the
 * cache for that topic, and then sends them. Neither action sends anything when the presenter has
 * no view attached.
 */
package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ChooseWordsRunnable implements RunnableAction {

    public final int kind;
    public final ChooseWordsPresenter presenter;

    public ChooseWordsRunnable(ChooseWordsPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // A topic id of -1 means no topic is selected, and only in that case is the flag passed to
        // the view true; for example, id 7 gives false and id -1 gives true.
        boolean isNullTopic = true;
        int viewType = this.kind;
        ChooseWordsPresenter presenter = this.presenter;
        switch (viewType) {
            case 0: {
                ChooseWordsView view = (ChooseWordsView) presenter.view;
                if (view != null) {
                    long topicId = presenter.currentId;
                    ArrayList words = presenter.currentWords;
                    if (topicId != -1) isNullTopic = false;
                    ((ChooseWordsFragment) view).submitTopicWords(topicId, words, isNullTopic);
                    return;
                }
                return;
            }
            default: {
                AppLogger logger = AppLogger2.INSTANCE;
                StringBuilder sb = new StringBuilder("[ChooseWordsPresenter] ");
                Iterable backendTop;
                long id = presenter.currentId;
                Object wbtValue = presenter.wordsByTopic.get(id);
                // Throws NullPointerException when wordsByTopic has no entry for the current id,
                // so this branch requires that topic's words to be present.
                wbtValue.getClass();
                backendTop = CollectionsKt.take((Iterable) wbtValue, 20);
                // The capacity comes from the size of the taken words, with 10 given as the
                // default.
                ArrayList pairs = new ArrayList(CollectionUtils2.collectionSizeOrDefault(backendTop, 10));
                for (Object obj : backendTop) {
                    WordModel word = (WordModel) obj;
                    Pair pair = new Pair(word.text, Long.valueOf(word.id));
                    pairs.add(pair);
                }
                logger.log(sb.append(pairs).toString());
                long id2 = presenter.currentId;
                // A topic with nothing cached yields a fresh empty list, so the view receives an
                // empty list rather than null.
                ArrayList cached = (ArrayList) presenter.cachedWords.getOrDefault(id2, new ArrayList());
                ArrayList list = cached;
                // currentWords is replaced before the view is notified, so a later kind 0 run
                // resends this same list.
                presenter.currentWords = list;
                ChooseWordsView view2 = (ChooseWordsView) presenter.view;
                if (view2 != null) {
                    long currentId = presenter.currentId;
                    if (currentId != -1) isNullTopic = false;
                    ((ChooseWordsFragment) view2).submitTopicWords(currentId, list, isNullTopic);
                    return;
                }
                return;
            }
        }
    }

}
