/*
 * Multi-purpose task whose fields mean different things in each entry point. get schedules a
 * pending event on an event queue after a delay. apply adds to a dropped-events counter in SQLite.
 * writeTo records into a Store. run either loads word data for a word-error presenter (variant 0)
 * or logs a training analytics event (any other variant). The two constructors differ only in
 * argument order, and each method's casts assume the object was built with matching types.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog;

public final class MultiTask implements Task, Transform, Writable, ValueProvider {
    public final int variant;
    public final Object task_record;
    public final long task_time_ms;
    public final Object target;

    public MultiTask(Object record, long timeMs, Object target, int variant) {
        this.variant = variant;
        this.task_record = record;
        this.task_time_ms = timeMs;
        this.target = target;
    }

    @Override
    public Object get() {
        TaskContext taskContext = (TaskContext) this.task_record;
        PendingEvent pendingEvent = (PendingEvent) this.target;
        EventQueue eventQueue = (EventQueue) taskContext.this$0;
        // The delivery time is the clock's current value plus task_time_ms; for example, a clock
        // at 1000 with a delay of 500 gives 1500.
        long now = ((Clock) taskContext.clock).now() + this.task_time_ms;
        eventQueue.enqueue(new ScheduledEvent(now, pendingEvent));
        return null;
    }

    @Override
    public Object apply(Object obj) {
        String[] args = new String[2];
        String logSource = (String) this.task_record;
        args[0] = logSource;
        DropReason dropReason = (DropReason) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        int reason = dropReason.code;
        args[1] = Integer.toString(reason);
        // Checks whether a row already exists for this log source and reason code; only the row
        // count is used.
        Cursor rawQuery = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists = false;
        try {
            if (rawQuery.getCount() > 0) {
                exists = true;
            }
        } finally {
            // The finally block closes the cursor even if getCount throws.
            rawQuery.close();
        }
        // Here task_time_ms holds the number of dropped events to add.
        long count = this.task_time_ms;
        // The first drop for a source and reason pair inserts a row with the count; later drops
        // add to it, so 3 and then 2 gives 5.
        if (!exists) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSource);
            contentValues.put("reason", Integer.valueOf(reason));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        // The count is written into the SQL text, while the source and reason are passed as bound
        // arguments.
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reason)});
        return null;
    }

    @Override
    public void writeTo(Provider provider) {
        ((Store) provider.get()).record((String) this.task_record, this.task_time_ms, (StoreRecord) this.target);
    }

    @Override
    public void run() {
        switch (this.variant) {
            case 0: {
                // Variant 0 treats task_record as the presenter and task_time_ms as a value passed
                // on to TaskEmitter with the error type.
                WordErrorPresenter wordErrorPresenter = (WordErrorPresenter) this.task_record;
                WordErrorDialog.WordErrorType wordErrorType = (WordErrorDialog.WordErrorType) this.target;
                WordModel wordModel = wordErrorPresenter.model;
                MapObservable observable = wordModel.repository.getObservable();
                AppServiceHub appServiceHub = new AppServiceHub(21, wordModel);
                // The repository stream is mapped through AppServiceHub, subscribed on
                // Schedulers.c, and then delivered on the main thread.
                Observable3 subscribeOn = new MapObservable(observable, appServiceHub, 0).subscribeOn(Schedulers.c);
                Scheduler scheduler = UiSchedulers.mainThread();
                Observable3 observeOn = new Observable3(subscribeOn, scheduler, 0);
                Disposable2 subscription = observeOn.subscribe(new TaskEmitter(wordErrorPresenter, this.task_time_ms, wordErrorType), ErrorHandlers.ON_ERROR);
                // The subscription joins the presenter's disposables so it can be disposed along
                // with them.
                wordErrorPresenter.disposables.add(subscription);
                return;
            }
            default: {
                ScreenState screenState = (ScreenState) this.task_record;
                WordErrorDialog.WordErrorType wordErrorType2 = (WordErrorDialog.WordErrorType) this.target;
                EventLogger eventLogger = screenState.logger;
                AppEvent.TrainingObject appEvent$TrainingObject = AppEvent.TrainingObject.Words;
                WordListType wordListType = screenState.getWordListType();
                AppEvent.EveryDay.ContentPlace place;
                // The word list type maps through SwitchMaps to a content place: the first three
                // mapped cases become StatsKnown, StatsRepeat and StatsProblem.
                switch (SwitchMaps.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[wordListType.ordinal()]) {
                    case 1:
                        place = AppEvent.EveryDay.ContentPlace.StatsKnown;
                        break;
                    case 2:
                        place = AppEvent.EveryDay.ContentPlace.StatsRepeat;
                        break;
                    case 3:
                        place = AppEvent.EveryDay.ContentPlace.StatsProblem;
                        break;
                    // An unmapped type calls WhenErrors.noBranch and logs nothing.
                    default:
                        WhenErrors.noBranch();
                        return;
                }
                ExerciseMode exerciseMode;
                // The error type maps to an exercise mode of Word, Translate or Voice in the same
                // way.
                switch (SwitchMaps.$SwitchMap$WordErrorType[wordErrorType2.ordinal()]) {
                    case 1:
                        exerciseMode = ExerciseMode.Word;
                        break;
                    case 2:
                        exerciseMode = ExerciseMode.Translate;
                        break;
                    case 3:
                        exerciseMode = ExerciseMode.Voice;
                        break;
                    default:
                        WhenErrors.noBranch();
                        return;
                }
                // The logged event carries task_time_ms, the Words training object, the place and
                // the mode.
                eventLogger.log(new LogEvent(this.task_time_ms, appEvent$TrainingObject, place, exerciseMode));
                return;
            }
        }
    }

    public MultiTask(Object record, Object target, long timeMs, int variant) {
        this.variant = variant;
        this.task_record = record;
        this.target = target;
        this.task_time_ms = timeMs;
    }
}
