/*
 * A helper that each training test builds once per test. Its constructor sends Rx io work to a
 * single executor, Rx computation work to a TestScheduler and list diffs to submission time, and
 * reset must be called afterwards to undo those hooks. Data goes into the real database through
 * the app component's DAOs and repositories, each call blocked on, so rows exist before
 * startOnTrainingTab builds SingleActivity. settle is the pacing step the tests call after every
 * click: twenty times over, it drains the executor, waits for HTTP, advances timers and idles the
 * main looper. shownTraining, page and shownFragment reach into the activity's fragments and pager
 * so the tests can drive them.
 */
package com.daldano.presentation.trainings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.ListDiffs;
import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.AppComponent;
import app.core.AudioSpeaker;
import app.core.LearningProgressModel;
import app.core.WordItem;
import app.core.WordModel;
import app.core.WordRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the training tests share: the real App and its component, bright-db filled as the app
 * fills it, SingleActivity on the training tab, and a way to let the app's background work, timers
 * and main-thread messages run to rest without sleeping (Rx io work on one executor the test can
 * wait on, HTTP calls until OkHttp's dispatcher is idle, Rx timers on a test scheduler, list
 * diffs worked out as they are submitted, Robolectric's main looper idled).
 */
final class TrainingTestSupport {
    /**
     * The Robolectric application; the cast below holds only while it is the app's App class.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    /**
     * A single thread, so queued io tasks run in order, and an empty task submitted after them
     * finishes only once they all have.
     */
    final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * Its clock moves only when settle advances it, one second per pass.
     */
    final TestScheduler timers = new TestScheduler();

    TrainingTestSupport() {
        // RxJavaPlugins applies the handler on each Schedulers.io() call, so every
        // subscribeOn(Schedulers.io()) in the tests and the app lands on this executor from
        // construction on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        ListDiffs.workedOutWhenSubmitted();
    }

    void reset() {
        // Clears every Rx hook, then stops the executor and drops its queued work; the next test
        // needs a new instance.
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    BrightDataBase db() {
        // Fetched from the component on each call and cast to BrightDataBase.
        return (BrightDataBase) component.database.get();
    }

    static WordModel word(long id, long topicId, String writing, String translation) {
        // Every test word is built from the same defaults; only id, topic, writing and translation
        // vary.
        return new WordModel(id, topicId, null, null, writing, translation, null, null, true, 0, 1, 0);
    }

    void insertWords(List<WordModel> words) {
        // Inserted through getProgressDao's insertAll, blocking until stored.
        db().getProgressDao().insertAll(words).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Words picked today for learning, stored as choosing words stores them. */
    void startLearning(long... ids) {
        // Makes one blocking startLearning call per id, in the order given; with no ids, nothing
        // is stored.
        for (long id : ids) {
            ((WordRepository) component.wordRepository.get()).startLearning(id).subscribeOn(Schedulers.io()).blockingGet();
        }
    }

    /**
     * From the training tab: its learn task opens choosing words, the words [writings] are picked
     * on its first page and Continue stores them and opens the learning training.
     */
    void pickWords(SingleActivity activity, String... writings) {
        TrainingTabTest.row(activity.findViewById(R.id.recyclerView), "Learn new words").performClick();
        settle();
        for (String writing : writings) {
            View root = activity.getWindow().getDecorView();
            // An exact 1080 × 1920 measure and layout make the pager lay out its pages, so the
            // first page's rows exist before they are searched.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The pager's first child is its inner RecyclerView, and that view's first child is
            // the first page's list.
            RecyclerView page = (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.vpWords)).getChildAt(0)).getChildAt(0);
            for (int i = 0; i < page.getChildCount(); i++) {
                // A row matches when its text starts with the writing plus a space, so "cat"
                // matches a row starting "cat " but not "cats"; every matching row is clicked.
                if (((TextView) page.getChildAt(i)).getText().toString().startsWith(writing + " ")) {
                    page.getChildAt(i).performClick();
                }
            }
            // Settles after each writing, so the next pass measures and lays out again with the
            // selections applied.
            settle();
        }
        activity.findViewById(R.id.btnContinue).performClick();
        settle();
    }

    /** The app's stored dates (the words' progress, the visits) moved [days] back, as if so many days went by. */
    void moveStoredDates(int days) {
        // days × 86,400,000 ms, computed in long; for 3 days, 259,200,000 is subtracted from each
        // date.
        Object[] shift = {days * 24L * 60 * 60 * 1000};
        // Raw SQL on Room's writable database, going around the DAOs.
        androidx.sqlite.db.SupportSQLiteDatabase stored = db().getOpenHelper().getWritableDatabase();
        for (String column : new String[]{"creationDate", "repetitionDate", "learnedDate", "repetitionFastBrainDate"}) {
            // Column names come from the fixed array and only the shift is a bound argument; the
            // four date columns are moved one after another.
            stored.execSQL("UPDATE LearningProgressModel SET " + column + " = " + column + " - ?", shift);
        }
        // Visits move by the same shift as the words' dates, so the two stay in step.
        stored.execSQL("UPDATE VisitModel SET date = date - ?", shift);
    }

    LearningProgressModel progress(long id) {
        // Reads the stored row through WordTaskRepository.observeItem and blocks on the io
        // executor.
        return (LearningProgressModel) ((app.core.WordTaskRepository) component.wordTaskRepository.get()).observeItem(id).subscribeOn(Schedulers.io()).blockingGet();
    }

    void prefs(String key, boolean value) {
        // apply writes to disk later but updates the in-memory preferences at once, so reads in
        // the same process see the value straight away.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** SingleActivity reopened on the training tab, as after the onboarding. */
    SingleActivity startOnTrainingTab() {
        // Both flags are written before the activity is built, so it reads them on creation.
        prefs("showLastScreenOnStart", true);
        prefs("isOnboardingCompleted", true);
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, new Intent(context, SingleActivity.class));
        // setup takes the activity through create, start and resume; settle then lets its first
        // loads finish.
        SingleActivity activity = controller.setup().get();
        settle();
        return activity;
    }

    /** The text-to-speech engine reports it is ready, as Android does once it has bound. */
    void speechReady() {
        AudioSpeaker speaker = (AudioSpeaker) component.audioSpeaker.get();
        // Calls the listener the speaker registered, which Robolectric's shadow kept, with
        // SUCCESS, so the speaker sees the engine as ready.
        shadowOf(speaker.getTextToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /**
     * Lets queued background work, the HTTP calls (OkHttp's dispatcher runs them on threads of its
     * own), due timers and main-thread messages run until all is quiet.
     */
    void settle() {
        // The dispatcher of the app's own client, so the running calls counted are the app's.
        Dispatcher http = ((OkHttpClient) component.httpClientProvider.get()).dispatcher();
        Object idleHttp = new Object();
        // The idle callback wakes the wait below when the last running call ends; it notifies
        // under the same lock the count check holds.
        http.setIdleCallback(() -> {
            synchronized (idleHttp) {
                idleHttp.notifyAll();
            }
        });
        // Twenty passes, because work finished in one pass, such as an io result posted to main or
        // a timer firing, can queue more for the next; twenty seconds of test time pass in all.
        for (int i = 0; i < 20; i++) {
            try {
                // An empty task returns only after everything queued before it on the single
                // thread; after ten seconds the timeout becomes an AssertionError.
                io.submit(() -> { }).get(10, TimeUnit.SECONDS);
                synchronized (idleHttp) {
                    // Checks the count in a loop, because wait can return before the calls have
                    // ended.
                    while (http.runningCallsCount() > 0) {
                        idleHttp.wait();
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Fires any Rx timer due within the next second of test time.
            timers.advanceTimeBy(1, TimeUnit.SECONDS);
            // Runs the main looper's queued messages, including the results that io work posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until AsyncLayoutInflater's one thread has inflated what was asked of it so far (the
     * keyboard), by asking it for one more layout and waiting until it starts on it, then runs the
     * callbacks it posted to the main looper.
     */
    void keyboardInflated() {
        CountDownLatch reached = new CountDownLatch(1);
        // Its getResources counts down only when called off the main thread, which happens once
        // the inflater's thread starts on this layout.
        Context marker = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    reached.countDown();
                }
                return super.getResources();
            }
        };
        // The callback does nothing; this request only serves to mark a place in the inflater's
        // queue.
        new AsyncLayoutInflater(marker).inflate(android.R.layout.simple_list_item_1, null, (view, resid, parent) -> { });
        try {
            // Fails after thirty seconds if the inflater's thread never reaches the marker.
            if (!reached.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("AsyncLayoutInflater's thread did not come to the layout");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the callbacks that the earlier inflations posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The training shown, once it has loaded, the speech engine is ready and its keyboard is inflated. */
    NewBaseTrainingFragment<?, ?> shownTraining(SingleActivity activity) {
        // The order matters: settle so the training is shown and loaded, then report speech ready,
        // then wait for the keyboard.
        settle();
        speechReady();
        NewBaseTrainingFragment<?, ?> fragment = (NewBaseTrainingFragment<?, ?>) shownFragment(activity);
        keyboardInflated();
        return fragment;
    }

    /** The page the training's pager shows. */
    static RecyclerView.ViewHolder page(NewBaseTrainingFragment<?, ?> fragment) {
        // The pager's first child is the RecyclerView holding its pages.
        RecyclerView pages = (RecyclerView) fragment.getBinding().viewPager.getChildAt(0);
        // Null when the current item has no bound holder.
        return pages.findViewHolderForAdapterPosition(fragment.getBinding().viewPager.getCurrentItem());
    }

    /** Where [word] stands among a task's [answers]. */
    static int indexOf(List<WordItem> answers, WordItem word) {
        for (int i = 0; i < answers.size(); i++) {
            // Compared by id rather than by object; the method returns -1 when the word is not
            // among the answers.
            if (answers.get(i).id == word.id) return i;
        }
        return -1;
    }

    Fragment shownFragment(SingleActivity activity) {
        // The activity's primary navigation fragment is the nav host, and its own primary
        // navigation fragment is the destination shown.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
