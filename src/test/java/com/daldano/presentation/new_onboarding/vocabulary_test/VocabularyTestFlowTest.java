package com.daldano.presentation.new_onboarding.vocabulary_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.airbnb.lottie.LottieTask;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Executor;

/**
 * The vocabulary test as the program runs it: SingleActivity reopens the intro on start (the last
 * screen before the onboarding is done), and the user goes on from there by its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTestFlowTest {
    private SharedPreferences prefs;
    private Executor lottieExecutor;
    private SingleActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        // Lottie parses its compositions on the calling thread, so the countdown is loaded by the
        // time the intro is shown.
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    private void openIntro() {
        prefs.edit().putBoolean("showLastScreenOnStart", true).apply();
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class);
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException e) {
                    return new Fragment();
                }
            }
        });
        activity = controller.setup().get();
        // Robolectric's window session leaves the app window hidden; as on a device, it is shown, so
        // the Lottie animations play.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(Duration.ZERO);
        assertEquals(R.id.vocabularyTestIntroFragment, destination());
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void click(int id) {
        assertTrue(shown().requireView().findViewById(id).performClick());
        idle(Duration.ZERO);
    }

    @Test
    public void laterOnTheIntroSkipsTheTestToTraining() {
        openIntro();
        click(R.id.laterButton);
        assertEquals(R.id.trainingFragment, destination());
        assertTrue(prefs.getBoolean("isTestComplete", false));
    }

    @Test
    public void startOnTheIntroCountsDownIntoTheTest() {
        openIntro();
        click(R.id.startTextView);
        // The countdown has played to its end (Robolectric runs the animation frames while idling).
        assertEquals(R.id.vocabularyTestFragment, destination());
    }
}
