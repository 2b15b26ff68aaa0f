// The members of the R8-merged MultiTypeHandler for screens not built yet (visit date property, exercises, word lists, access state, progress sentences, task cards): they go back into
// MultiTypeHandler when those classes come in. Out of the build.
package app.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import com.daldano.billing.data.AppAccessState;
import com.daldano.data.server.WordsInSentencesResponseItem;
import com.daldano.domain.model.vocabulary_task.BrightLevel;
import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.Pair;

class MultiTypeHandlerScreenParts {
    /**
     * Kind 3. Calling getClass on a null resources throws NullPointerException before anything is
     * stored, so target is never null here.
     */
    public MultiTypeHandler(Resources resources) {
        this.kind = 3;
        resources.getClass();
        target = resources;
    }

    @Override
    public void accept(Object obj) {
        // Kind 2 publishes the visit date as a user property. Every other kind treats obj as
        // LessonData for an exercise presenter.
        int kind = this.kind;
        switch (kind) {
            case 2: {
                Date date = (Date) obj;
                date.getClass();
                // SimpleDateFormat without a locale or zone uses the device defaults. The property
                // therefore holds the local calendar day of the given instant, as year, month and
                // day joined by dashes.
                final String date2 = new SimpleDateFormat("yyyy-MM-dd").format(date);
                date2.getClass();
                final AnalyticsTrackerImpl d = ((VisitTracker) this.target).analyticsTracker;
                Pair[] pairArr = new Pair[1];
                pairArr[0] = new Pair<>("date_actual_today", date2);
                d.getClass();
                d.sendUserProperties(MapUtils.fromPairs(pairArr));
                break;
            }
            default: {
                LessonData lessonData = (LessonData) obj;
                lessonData.getClass();
                ExercisePresenter e = (ExercisePresenter) this.target;
                // The lesson data is stored on the presenter before the load starts, replacing any
                // earlier value.
                e.lessonData = lessonData;
                ExerciseType type = e.exerciseType;
                Serializable payload = e.payload;
                payload.getClass();
                Object request;
                // INSERT_WORD payloads must be Lists and all other exercise types Strings. A
                // payload of the wrong type throws ClassCastException, and a null payload fails at
                // the getClass check above.
                if (type == ExerciseType.INSERT_WORD) {
                    request = (List) payload;
                } else {
                    request = (String) payload;
                }
                // The load runs on the background pool. Its result reaches IndexedCallback kind 21
                // together with the same request, errors go to the default handler, and the
                // disposable is kept in the presenter's disposables.
                SingleTask task = e.repository.load(request, e.argument, e.exerciseType).runOn(SchedulerPool.background);
                TaskScheduler scheduler = Schedulers2.getScheduler();
                Disposable2 disposable = new SingleTask(task, scheduler, 0).subscribe(new IndexedCallback(e, 21, request), DefaultHandlers.ON_ERROR);
                e.disposables.add(disposable);
                break;
            }
        }
    }

    @Override
    public Object apply(Object apiUser) {
        // Kind 0 saves a word list, 1 hands an access state to the state handler, 10 fetches by
        // lesson key, and any other kind builds sentence audio URLs.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                List list = (List) apiUser;
                WordListSaver saver = (WordListSaver) this.target;
                TaggedDispatcher b = saver.dispatcher;
                list.getClass();
                Holder e = (Holder) b.target;
                e.getClass();
                DatabaseHolder a = e.source;
                a.getClass();
                // The save runs as a Completable against the holder's database, with DatabaseTask
                // kind 19 carrying the list.
                return MiscHelpers.createCompletable(a.database, new DatabaseTask(a, 19, list));
            }
            case 1: {
                AppAccessState apiUser2 = (AppAccessState) apiUser;
                TaskHandler handler = (TaskHandler) this.target;
                apiUser2.getClass();
                return handler.stateHandler.handle(apiUser2);
            }
            case 10: {
                LessonData lessonData = (LessonData) apiUser;
                lessonData.getClass();
                ScopedStateHolder holder = (ScopedStateHolder) this.target;
                // The fetched value is mapped by ResultMapper kind 1, which is also given the
                // lesson data.
                return holder.store.fetch(lessonData.key).map(new ResultMapper(lessonData, 1));
            }
            default: {
                List iterable = (List) apiUser;
                iterable.getClass();
                final ProgressPresenter presenter = (ProgressPresenter) this.target;
                ArrayList arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault((Iterable) iterable, 10));
                for (WordsInSentencesResponseItem item : (Iterable<WordsInSentencesResponseItem>) iterable) {
                    // One URL is built per item from its sound URL and "/sentences", in list
                    // order, so URL index n belongs to item n.
                    arrayList.add(presenter.audioUrls.build(item.getSoundUrl(), "/sentences"));
                }
                // LevelSession starts at 0 with the URLs and is combined, as kind 2, with an
                // observable over the same items.
                LevelSession j = new LevelSession(0, arrayList);
                DeferredSource source = Observable2.from(iterable);
                return new CombinedSource(source, 2, j);
            }
        }
    }

    @Override
    public void onFinished(long time, Priority priority) {
        int kind = this.kind;
        // getClass throws for a null priority even though neither branch below reads it.
        priority.getClass();
        switch (kind) {
            case 8: {
                // A null holder posts nothing. Both flags are false, which is the same update
                // onStarted posts for a priority other than SLOW or NORMAL.
                AbstractSingleValueHolder util = (TaskCardHolder) (BaseHolder) ((TaskCardController) this.target).holder;
                if (util != null) {
                    TaskCardBinding binding = (TaskCardBinding) util.binding;
                    // Posting to the root view runs the update on the UI thread, whichever thread
                    // reported the finish.
                    binding.rootLayout.post(new IndicatorUpdate(3, binding, false, false));
                }
                break;
            }
            default: {
                // Kind 8 hands IndicatorUpdate the binding, while this branch hands it the holder
                // itself with IndicatorUpdate kind 5.
                AbstractSingleValueHolder selfUpdator = (SentenceInsertHolder) (BaseHolder) ((SentenceInsertController) this.target).holder;
                if (selfUpdator != null) {
                    ((SentenceInsertBinding) selfUpdator.binding).root.post(new IndicatorUpdate(5, selfUpdator, false, false));
                }
                break;
            }
        }
    }

    /**
     * The success value is ignored, and the reporter's owner is refreshed on every success.
     */
    @Override
    public void onSuccess(Object obj) {
        ((ErrorReporter2) ((SharedTimerProvider) this.target).reporter).owner.refresh();
    }

    @Override
    public void onStarted(long time, Priority priority) {
        int kind = this.kind;
        priority.getClass();
        switch (kind) {
            case 8: {
                AbstractSingleValueHolder util = (TaskCardHolder) (BaseHolder) ((TaskCardController) this.target).holder;
                if (util != null) {
                    // SLOW sets the fourth IndicatorUpdate argument and NORMAL the third. Any
                    // other priority leaves both false.
                    boolean z2 = priority == Priority.SLOW;
                    boolean z3 = priority == Priority.NORMAL;
                    TaskCardBinding binding = (TaskCardBinding) util.binding;
                    binding.rootLayout.post(new IndicatorUpdate(3, binding, z3, z2));
                }
                break;
            }
            default: {
                AbstractSingleValueHolder selfUpdator = (SentenceInsertHolder) (BaseHolder) ((SentenceInsertController) this.target).holder;
                if (selfUpdator != null) {
                    boolean z2 = priority == Priority.SLOW;
                    boolean z3 = priority == Priority.NORMAL;
                    ((SentenceInsertBinding) selfUpdator.binding).root.post(new IndicatorUpdate(5, selfUpdator, z3, z2));
                }
                break;
            }
        }
    }

    /**
     * Target stays null, so this constructor suits only kinds whose called branches never read
     * target.
     */
    public MultiTypeHandler(final int i) {
        this.kind = i;
        this.target = null;
    }

}
