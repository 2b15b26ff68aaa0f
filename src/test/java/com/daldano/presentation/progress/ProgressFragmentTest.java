/*
 * Seeds the app's Room database with three words, one progress update and two visits a day apart.
 * It then opens the progress tab in SingleActivity and checks the adapter's rows and the rendered
 * streak line. Rx io work is redirected to a single-thread executor so the test can drain it.
 * Waiting on an empty task there proves that every earlier task has finished, and idling the main
 * looper afterwards delivers what those tasks posted.
 */
package com.daldano.presentation.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;


import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.AppComponent;
import app.core.StatsItem;
import app.core.VisitModel;
import app.core.WordModel;
import app.core.WordRepository;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The progress tab as SingleActivity opens it: the counts come from the app's bright-db. */
@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {
    /** The app's Rx io work runs on this executor, which the test can wait on. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Test
    public void progressTabShowsTheWordCountsAndTheStreak() throws Exception {
        // Installed before any use of Schedulers.io(), including the seeding below; tearDown
        // undoes it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = (AppComponent) ((App) context).generatedComponent();
        BrightDataBase db = (BrightDataBase) component.database.get();
        // Each write is blocked on, so the data is in place before the activity is built and loads
        // it.
        db.getProgressDao().insertAll(List.of(word(1), word(2), word(3))).subscribeOn(Schedulers.io()).blockingGet();
        ((WordRepository) component.wordRepository.get()).updateProgress(31, 2).subscribeOn(Schedulers.io()).blockingGet();
        long now = System.currentTimeMillis();
        // One visit now and one exactly 24 hours earlier give the two-day streak checked at the
        // end.
        db.getPhraseDao().insert(visit(now - 24L * 60 * 60 * 1000)).subscribeOn(Schedulers.io()).blockingGet();
        db.getPhraseDao().insert(visit(now)).subscribeOn(Schedulers.io()).blockingGet();

        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        SingleActivity activity = controller.setup().get();
        activity.navController.navigate(R.id.progressFragment);
        // Runs the queued navigation so the progress fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The progress fragment is the primary navigation fragment of the nav host, which is
        // itself the activity's primary navigation fragment.
        ProgressFragment fragment = (ProgressFragment) activity.getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // Three rounds of draining io work and then the main looper, because loads triggered on
        // main can queue further io work that a single round would leave pending.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<?> items = fragment.getAdapterLazy().getValue().getCurrentList();
        // Five rows in all; index 2 holds the word counts, given as known, repeating and
        // difficult.
        assertEquals(5, items.size());
        // One of the three words marked known: the known row counts it, nothing repeats or is difficult.
        assertEquals(new StatsItem(1, 0, 0), items.get(2));
        // Measuring with zero specs (unspecified) and then laying out makes the RecyclerView
        // create its child views; child 4 is the row that shows the streak.
        fragment.getBinding().recyclerView.measure(0, 0);
        fragment.getBinding().recyclerView.layout(0, 0, 1080, 1920);
        String rows = ((TextView) fragment.getBinding().recyclerView.getChildAt(4)).getText().toString();
        assertTrue(rows, rows.startsWith("Days in a row: 2 (best 2)"));
    }

    @After
    public void tearDown() {
        // Restores the default io scheduler and stops the executor's thread so that nothing
        // carries over into the next test.
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    private static WordModel word(long id) {
        // Only the id and the "tree" writing vary between words; every other field is the same for
        // all three.
        return new WordModel(id, 5, null, null, "tree" + id, "дерево", null, null, true, 0, 1, 0);
    }

    private static VisitModel visit(long time) {
        // Only the visit's date matters to this test; every other field is zero, null or false.
        return new VisitModel(0, new Date(time), null, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
    }
}
