/*
 * Seeds the app's own Room database with two topics, four words and one word's progress, then
 * starts SingleActivity on the training tab and opens the Nature topic from its row. It checks the
 * topic screen's header and its two task rows. It then moves that word's repetition date into the
 * past straight in SQL and pauses and resumes the activity, to show the task list read again.
 * Last, it taps the learn task and checks the page that choose words opens on. All Rx io work goes
 * to one executor so that settle() can wait for it, which is why setUp installs the handler before
 * any seeding or start.
 */
package com.daldano.presentation.education.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.ListDiffs;
import com.daldano.presentation.education.TrainingTabTest;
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

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.LearningProgressModel;
import app.core.TopicModel;
import app.core.WordModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Topic training as the training tab's topic row opens it: the topic with its words and progress. */
@RunWith(RobolectricTestRunner.class)
public class TopicTrainingTest {
    /**
     * One thread runs io work in the order it was queued, so an empty task's result comes back
     * only after everything queued before it has run.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private SingleActivity activity;
    private ActivityController<SingleActivity> controller;

    @Before
    public void setUp() {
        // Every Schedulers.io() use, the seeding's subscribeOn included, lands on io, so each
        // blockingGet below returns once its insert has run there.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // The topic's task list is updated in place on resume: its diff is worked out as it is handed over.
        ListDiffs.workedOutWhenSubmitted();
    }

    @After
    public void tearDown() {
        // Resetting keeps this handler out of the next test; shutdownNow drops anything still
        // queued.
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void aTopicOpensWithItsWordsAndLearningGoesToItsWords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The database from the App's generated component, the one the screens read, so the seeded
        // rows are what they show.
        BrightDataBase db = (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
        // With both flags set, start opens the training tab rather than the onboarding; apply
        // updates the in-memory preferences at once, before the activity reads them.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        db.getStatisticsDao().insertAll(List.of(new TopicModel(1, "Nature", null, true, 1, true), new TopicModel(2, "Food", null, true, 2, true)))
                .subscribeOn(Schedulers.io()).blockingGet();
        // Three words under topic 1 and one under topic 2, so Nature's count below is out of 3.
        db.getProgressDao().insertAll(List.of(word(1, 1, "tree"), word(2, 1, "river"), word(3, 1, "stone"), word(4, 2, "bread")))
                .subscribeOn(Schedulers.io()).blockingGet();
        // One day before now, so a date set to it is already past.
        Date past = new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        // Progress exists for word 1 alone, with a date a day ahead; that gives Nature 1 started
        // word of 3 and nothing due yet.
        db.getUserDao().insert(new LearningProgressModel(1, past, 31, 0, 1, new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000), past, false, 0, null, false, false, 0, 0))
                .subscribeOn(Schedulers.io()).blockingGet();
        start();

        // The training tab: the day's tasks, the topics header, then Nature and Food.
        click(TrainingTabTest.row(activity.findViewById(R.id.recyclerView), "Nature"));
        assertEquals(R.id.topicTrainingFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("Nature", text(R.id.titleTextView));
        assertEquals("1 of 3", text(R.id.progressTextView));
        // The header's icon is the topic's; its count is coloured in three parts; a third learned fills the bar by scale.
        assertNotNull(((ImageView) activity.findViewById(R.id.iconImageView)).getDrawable());
        // Spans over the first six characters, all of "1 of 3".
        assertEquals(3, ((Spanned) ((TextView) activity.findViewById(R.id.progressTextView)).getText()).getSpans(0, 6, ForegroundColorSpan.class).length);
        assertTrue(((LayerDrawable) ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgressDrawable()).findDrawableByLayerId(android.R.id.progress) instanceof ScaleDrawable);
        // Two of its words are not started yet; none is due for repetition.
        assertEquals("Learn new words 0/2", TrainingTabTest.rowText(row(R.id.tasksList, 0)));
        assertEquals("Repeat words 0/0", TrainingTabTest.rowText(row(R.id.tasksList, 1)));

        // Back on the screen, the topic is read again: a word that has come due since counts.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE LearningProgressModel SET repetitionDate = ? WHERE id = 1", new Object[]{past.getTime()});
        // The resume is what makes the screen read the topic again; settle then lets that read and
        // the list's update finish.
        controller.pause().resume();
        settle();
        assertEquals("Repeat words 0/1", TrainingTabTest.rowText(row(R.id.tasksList, 1)));

        // Learning opens choose words on this topic's page, with its words not started yet.
        click(row(R.id.tasksList, 0));
        assertEquals(R.id.chooseWordsFragment, activity.navController.getCurrentDestination().getId());
        ViewPager2 pager = activity.findViewById(R.id.vpWords);
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2's first child is its inner RecyclerView; the page is the item view bound at
        // adapter position 1.
        ViewGroup page = (ViewGroup) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Nature", ((TextView) page.getChildAt(0)).getText().toString());
        // The title is the page's first child; three children in all.
        assertEquals(3, page.getChildCount());
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        settle();
    }

    /**
     * getChildAt only reaches children already laid out, which is why every click and start ends
     * in settle().
     */
    private View row(int listId, int index) {
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(index);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Runs the queued background work and what it posted to the main thread, then lays the screen out. */
    private void settle() throws Exception {
        // Three rounds, because a result posted to the main thread can queue more io work; each
        // round waits for io, then drains the main looper.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout, so RecyclerViews bind the rows that row() and
        // findViewHolderForAdapterPosition read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Runs what the layout pass itself posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A word under topicId with the given writing and no progress row.
     */
    private static WordModel word(long id, long topicId, String writing) {
        return new WordModel(id, topicId, null, null, writing, "слово", null, null, true, 0, 1, 0);
    }
}
