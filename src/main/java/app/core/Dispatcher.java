/*
 * Turns a list of LearningProgressModel items into a de-duplicated list of their ids. The result
 * holds the first four items, plus up to two more chosen by comparing each item's
 * translationPracticeFinished count with the highest count among those four. Every kind value runs
 * the same default branch of apply.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;

/**
 * One shared type that implements many single-method interfaces; the int kind picks the behaviour
 * inside each method. Kind 11 is here (the words of a translation practice); the merged class's
 * other members wait in Dispatcher.library.java.
 */
public class Dispatcher implements Function<Object, Object> {
    public final int kind;
    /**
     * Shared instance built with kind 11.
     */
    public static final Dispatcher modeEleven = new Dispatcher(11);

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            default:
                List list = (List) obj;
                // A null list throws NullPointerException here, before any work.
                list.getClass();
                ArrayList selected = new ArrayList();
                selected.addAll(CollectionsKt.take(list, 4));
                Iterator it = selected.iterator();
                // An empty list skips this block and reaches the NoSuchElementException below.
                if (it.hasNext()) {
                    int maxFinished = ((LearningProgressModel) it.next()).translationPracticeFinished;
                    while (it.hasNext()) {
                        int finished = ((LearningProgressModel) it.next()).translationPracticeFinished;
                        if (maxFinished < finished) {
                            maxFinished = finished;
                        }
                    }
                    ArrayList atOrBelowMax = new ArrayList();
                    ArrayList aboveMax = new ArrayList();
                    // The whole list is split, including the first four, so atOrBelowMax can hold
                    // items that are already selected.
                    for (Object item : list) {
                        if (((LearningProgressModel) item).translationPracticeFinished <= maxFinished) {
                            atOrBelowMax.add(item);
                        } else {
                            aboveMax.add(item);
                        }
                    }
                    int size = aboveMax.size();
                    // With two or more higher items, the first two are added. With one, that item
                    // and the last lower-or-equal item are added. With none, the last two
                    // lower-or-equal items are added. Example: counts [3,1,2,5,0,7] give max 5 and
                    // aboveMax [7], so items 5 and 4 join the first four.
                    if (2 <= size && size <= Integer.MAX_VALUE) {
                        selected.addAll(CollectionsKt.take(aboveMax, 2));
                    } else if (size == 1) {
                        selected.addAll(aboveMax);
                        selected.addAll(CollectionsKt.takeLast(atOrBelowMax, 1));
                    } else if (size == 0) {
                        selected.addAll(CollectionsKt.takeLast(atOrBelowMax, 2));
                    }
                    ArrayList ids = new ArrayList(selected.size());
                    Iterator selectedIterator = selected.iterator();
                    while (selectedIterator.hasNext()) {
                        ids.add(Long.valueOf(((LearningProgressModel) selectedIterator.next()).id));
                    }
                    // LinkedHashSet drops repeated ids and keeps first-seen order. For three items
                    // all at count 2, takeLast re-adds items 1 and 2, but the result is still
                    // three ids.
                    return new ArrayList(new LinkedHashSet(ids));
                }
                throw new NoSuchElementException("Collection is empty.");
        }
    }
}
