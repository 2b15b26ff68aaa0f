/*
 * setUp stores one topic and three level-1 words and marks the onboarding completed, so
 * SingleActivity opens on the training tab. It then taps the tab's learn task to reach choose
 * words. Each test taps rows of the pager's current page or the continue button. It then checks
 * the destination and the learning progress stored for each word. All io work runs on one
 * executor, which settle drains in rounds together with the main looper.
 */
package com.daldano.presentation.choose_words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.LearningProgressModel;
import app.core.TopicModel;
import app.core.WordModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Choose words as the training tab's learn task opens it for a user with no words chosen yet: the
 * words picked are stored as learning and the learning training opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseWordsTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private BrightDataBase db;
    private SingleActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every use of Schedulers.io(), the DAO writes here included, runs on this one thread, so
        // settle can wait for it by queueing after it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        db = (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        db.getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true))).subscribeOn(Schedulers.io()).blockingGet();
        db.getProgressDao().insertAll(List.of(word(1, "tree"), word(2, "river"), word(3, "stone"))).subscribeOn(Schedulers.io()).blockingGet();
        openChooseWords();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void twoPickedWordsAreStoredAsLearningAndTheLearningOpens() throws Exception {
        // The recommended page: its title, then the three words not started yet.
        RecyclerView page = page();
        // Child 0 is the page's title, so child 1 is the first word, tree, shown with its
        // translation.
        assertEquals("tree – дерево", ((TextView) page.getChildAt(1)).getText().toString());
        click(page.getChildAt(1));
        // The page is found again after the first pick because settle lays the screen out anew;
        // child 3 is stone, word 3.
        click(page().getChildAt(3));
        assertEquals("Chosen 2 of 4", ((TextView) activity.findViewById(R.id.tvChooseCount)).getText().toString());

        click(activity.findViewById(R.id.btnContinue));
        assertEquals(R.id.learningTrainingFragment, activity.navController.getCurrentDestination().getId());
        // Words 1 and 3 were picked, so only they have progress stored and word 2 has none.
        assertTrue(progress(1) != null && progress(3) != null);
        assertEquals(null, progress(2));
    }

    @Test
    public void continueWithNoWordPickedIsRefused() throws Exception {
        click(activity.findViewById(R.id.btnContinue));
        assertEquals(R.id.chooseWordsFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(null, progress(1));
    }

    private LearningProgressModel progress(long wordId) {
        // The read runs on the io executor and is blocked on; the tests take null to mean no
        // progress is stored for the word.
        return (LearningProgressModel) db.getUserDao().getById(wordId).subscribeOn(Schedulers.io()).blockingGet();
    }

    private void openChooseWords() throws Exception {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        settle();
        // The training tab's learn task.
        click(TrainingTabTest.row(activity.findViewById(R.id.recyclerView), "Learn new words"));
        assertEquals(R.id.chooseWordsFragment, activity.navController.getCurrentDestination().getId());
    }

    /** The page the pager shows: a list inside the pager's own list. */
    private RecyclerView page() {
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vpWords)).getChildAt(0);
        return (RecyclerView) pager.getChildAt(0);
    }

    private void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Runs the queued background work and what it posted to the main thread, then lays the screen out. */
    private void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            // The executor has a single thread, so the empty task runs only after everything
            // queued before it. Three rounds of io, then the main looper, finish work that hops
            // between the two up to three times.
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 pass lays out the pager and its page so their children exist, and
        // the looper then runs once more for what the layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WordModel word(long id, String writing) {
        // Every word is in topic 1 with level 1, the argument TrainingTabTest sets to 4 for words
        // above a fresh install's level, and all share one translation.
        return new WordModel(id, 1, null, null, writing, "дерево", null, null, true, 0, 1, 0);
    }
}
