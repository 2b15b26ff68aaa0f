package com.daldano.presentation.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.LearningProgressModel;
import app.core.WordModel;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The progress tab's word lists as its rows open them: each shows the words stored in its state in
 * bright-db. Background work runs on one executor the test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private BrightDataBase db;
    private SingleActivity activity;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        db = (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
        Date yesterday = new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        db.getProgressDao().insertAll(List.of(word(1, "tree"), word(2, "house"), word(3, "river"), word(4, "cloud")))
                .subscribeOn(Schedulers.io()).blockingGet();
        // tree is known, house and river are in repetition, cloud is not started.
        db.getUserDao().insert(progress(1, 0, true)).subscribeOn(Schedulers.io()).blockingGet();
        db.getUserDao().insert(progress(2, 2, false)).subscribeOn(Schedulers.io()).blockingGet();
        db.getUserDao().insert(progress(3, 1, false)).subscribeOn(Schedulers.io()).blockingGet();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void eachListShowsTheWordsStoredInItsState() throws Exception {
        openProgressTab();
        assertEquals(List.of("tree"), openList(R.id.knownWordsRowView));
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(List.of("house", "river"), openList(R.id.repeatingWordsRowView));
    }

    @Test
    public void theListsButtonOpensTheRepetition() throws Exception {
        openProgressTab();
        openList(R.id.repeatingWordsRowView);
        shownList().getBinding().actionButton.performClick();
        settle();
        assertEquals(R.id.repetitionIntermediateFragment, activity.navController.getCurrentDestination().getId());
    }

    private void openProgressTab() throws Exception {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException e) {
                    return className.endsWith("Dialog") ? new DialogFragment() : new Fragment();
                }
            }
        });
        activity = controller.setup().get();
        activity.findViewById(R.id.progressFragment).performClick();
        settle();
    }

    /** Taps the progress tab's row [rowId]; the words its list shows. */
    private List<String> openList(int rowId) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        layout(rows);
        rows.findViewById(rowId).performClick();
        settle();
        RecyclerView words = shownList().getBinding().recyclerView;
        layout(words);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            shown.add(((TextView) words.getChildAt(i).findViewById(R.id.wordText)).getText().toString());
        }
        return shown;
    }

    private ProgressWordListFragment shownList() {
        return (ProgressWordListFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Runs the queued background work, then what it posted to the main thread. */
    private void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WordModel word(long id, String writing) {
        return new WordModel(id, 7, null, null, writing, writing + " (ru)", null, null, true, 0, 1, 0);
    }

    private static LearningProgressModel progress(long wordId, long repetitionStep, boolean known) {
        Date start = new Date(System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        return new LearningProgressModel(wordId, start, 3, 0, repetitionStep, new Date(), start, false, 0, null, known, false, 0, 0);
    }
}
