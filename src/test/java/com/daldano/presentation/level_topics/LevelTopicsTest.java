/*
 * Starts the main activity under Robolectric with RxJava's io scheduler moved onto one executor
 * thread, taps the training tab's topics header and checks that the level and topics destination
 * opens on its second page. The second test runs the first, rebuilds the activity from saved state
 * and checks the restored TopicsFragment. Each step that changes the screen ends in settle().
 */
package com.daldano.presentation.level_topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Level and topics as the training tab's topics header opens it: on its topics page, with the
 * level page beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTopicsTest {
    /**
     * One thread runs tasks in order, so waiting on an empty task submitted last means all earlier
     * io work has finished.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private SingleActivity activity;
    private ActivityController<SingleActivity> controller;

    @After
    public void tearDown() {
        // Resetting the plugins keeps this io handler out of later tests.
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void theTopicsRowOpensTheTopicsPage() throws Exception {
        // Set before the activity is built, so io work queued during its start already runs on the
        // executor.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        // apply() updates the in-memory values at once, so the activity built next reads both
        // flags.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        settle();

        // The training tab's topics header.
        click(TrainingTabTest.row(activity.findViewById(R.id.recyclerView), "My progress by topics"));
        assertEquals(R.id.levelTopicsFragment, activity.navController.getCurrentDestination().getId());
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // The pager must land on index 1, the topics page, rather than on its first page.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theTopicsPageKeepsItsPlaceInThePagerWhenTheDeviceTurns() throws Exception {
        theTopicsRowOpensTheTopicsPage();
        // The old activity is destroyed, so the field takes the new one before settle() uses its
        // window.
        activity = controller.recreate().get();
        settle();

        // The re-created page still has no toolbar of its own and still reports where it was opened from.
        TopicsFragment page = null;
        // If several fragments match, the last one is kept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TopicsFragment) page = (TopicsFragment) fragment;
        }
        assertNotNull(page);
        // GONE shows hideToolbar came back from the saved state, since a re-created fragment
        // starts from the constructor's default of false.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.btnBack).getVisibility());
        assertNotNull(page.getPresenter().getChangeSource());
    }

    private void click(View view) throws Exception {
        assertTrue(view != null);
        view.performClick();
        settle();
    }

    /** Runs the queued background work and what it posted to the main thread, then lays the screen out. */
    private void settle() throws Exception {
        // Three rounds, since the main looper may hand more work to the executor and back.
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 size gives the lists room to bind rows; the last idle runs what
        // layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
