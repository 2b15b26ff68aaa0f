package com.daldano.presentation.level_topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.education.TrainingTabTest;
import com.daldano.App;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.engbright.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AppComponent;
import app.core.LanguageLevelPrefs;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Level and topics as the training tab's topics header opens it: on its topics page, with the
 * level page beside it, where a level ticked is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTopicsTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private SingleActivity activity;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    @Test
    public void theTopicsRowOpensTheTopicsAndALevelTickedIsStored() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        Context context = RuntimeEnvironment.getApplication();
        LanguageLevelPrefs levels = (LanguageLevelPrefs) ((AppComponent) ((App) context).generatedComponent()).languageLevelPrefsProvider.get();
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        activity = controller.setup().get();
        settle();

        // The training tab's topics header.
        click(TrainingTabTest.row(activity.findViewById(R.id.recyclerView), "My progress by topics"));
        assertEquals(R.id.levelTopicsFragment, activity.navController.getCurrentDestination().getId());
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).select();
        settle();
        assertEquals(0, pager.getCurrentItem());
        LanguageLevelFragment level = (LanguageLevelFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        click(find(level.requireView(), "Advanced"));
        assertEquals(Set.of(LanguageLevel.Beginner, LanguageLevel.Advanced), levels.getSelectedLanguageLevels());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(View view) throws Exception {
        assertTrue(view != null);
        view.performClick();
        settle();
    }

    /** Runs the queued background work and what it posted to the main thread, then lays the screen out. */
    private void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            io.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
