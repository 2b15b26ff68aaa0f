/*
 * Kotlin callback run with a Pair of session data and session info. It derives the share of
 * answered items and whether the selected item was answered. It then logs one SessionEvent and
 * calls onComplete afterwards.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionSaveAction implements Function1 {
    public final SessionTracker tracker;
    public final Integer index;
    public final boolean success;
    public final CompletionCallback onComplete;

    public SessionSaveAction(SessionTracker tracker, Integer index, boolean success, CompletionCallback onComplete) {
        this.tracker = tracker;
        this.index = index;
        this.success = success;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object input) {
        boolean answered;
        Pair pair = (Pair)input;
        pair.getClass();
        EventLogger eventLogger = this.tracker.logger;
        // Info is read from pair.e and data from pair.d; any other element types make these casts
        // fail.
        SessionInfo info = (SessionInfo)pair.e;
        String name = info.name;
        SessionData data = (SessionData)pair.d;
        String id = data.id;
        long time = data.time;
        int level = info.level;
        List items = data.items;
        Iterable iterable = (Iterable)items;
        int answeredCount = 0;
        // Counting is skipped for an empty collection, leaving answeredCount at 0.
        if((!(iterable instanceof Collection) || !((Collection)iterable).isEmpty())) {
            Iterator iterator = iterable.iterator();
            int count = 0;
            while(iterator.hasNext()) {
                Object element = iterator.next();
                // The count check raises an overflow error if more than Integer.MAX_VALUE items
                // are answered.
                if(((SessionItem)element).answer != null && ++count < 0) {
                    CollectionOverflow.throwCountOverflow();
                    throw null;
                }
            }
            answeredCount = count;
        }
        // For example, 3 answered out of 4 gives 0.75. An empty list gives 0/0, which is NaN in
        // float division, not an exception.
        float answeredShare = ((float)answeredCount) / ((float)items.size());
        Iterator selectedIterator = items.iterator();
        Object found;
        // Stops at the first selected item; found stays null when no item is selected.
        while(true) {
            if(!selectedIterator.hasNext()) {
                found = null;
                break;
            }
            found = selectedIterator.next();
            if(((SessionItem)found).selected) {
                break;
            }
        }
        SessionItem selectedItem = (SessionItem)found;
        // answered is true only when a selected item exists and its answer is non-null.
        Object selectedAnswer = selectedItem == null ? null : selectedItem.answer;
        if(selectedAnswer == null) {
            answered = false;
        }
        else {
            answered = true;
        }
        Integer indexValue = this.index;
        int indexNumber = 0;
        // A null index is logged as 0.
        if(indexValue != null) {
            indexNumber = indexValue.intValue();
        }
        eventLogger.log(new SessionEvent(name, id, level, data.title, answered, answeredShare, indexNumber, time, this.success));
        // The completion callback runs only after the event has been logged.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
