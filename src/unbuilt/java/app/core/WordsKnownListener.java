/*
 * Two callbacks over a WordsViewModel. accept reports the known-word count as a user property.
 * apply appends newly given ids to the pending list stored under the view model's current
 * toggleIconText key.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;

public final class WordsKnownListener implements Mapper, Callback2 {
    public final WordsViewModel viewModel;

    public WordsKnownListener(WordsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object p1) {
        Integer it = (Integer) p1;
        AnalyticsTrackerImpl analyticsTrackerImpl = this.viewModel.analytics;
        analyticsTrackerImpl.sendUserProperties(MapUtils.mapOf(new Pair<>("words_known_count", it)));
    }

    @Override
    public Object apply(Object p1) {
        ArrayList newIds = (ArrayList) p1;
        WordsViewModel viewModel = this.viewModel;
        LinkedHashMap mapSnapshot = viewModel.pendingIds;
        ArrayList oldIds = (ArrayList) mapSnapshot.get(viewModel.toggleIconText);
        // A missing list is created and then stored by the put below; an existing one is extended
        // in place, so [1, 2] plus [3] gives [1, 2, 3].
        if (oldIds == null) {
            oldIds = new ArrayList<>();
        }
        oldIds.addAll(newIds);
        mapSnapshot.put(viewModel.toggleIconText, oldIds);
        return Unit.INSTANCE;
    }
}
