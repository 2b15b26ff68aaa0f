/*
 * Tests SingleActivity's start. Each test writes flags into the shared preferences the start rules
 * read, builds the activity with an intent, and checks the navigation destination, the bottom
 * navigation menu or WorkManager's unique work. The flags must be written before start(), because
 * the destination and tabs are chosen during setup. Only the paywall experiment test routes Rx io
 * to the executor and waits on it. tearDown still resets Rx and shuts the executor down after
 * every test.
 */
package com.daldano.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.engbright.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.ActivitySingleBinding;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.After;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * SingleActivity as the program starts it: the manifest's App, its component and the presenter
 * that component injects; the start rules read the "com.engbright_preferences" flags set here.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleActivityTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same preferences file the App reads; with nothing written, each test starts from
        // empty preferences.
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    }

    /** The app's Rx io work runs on this executor, which a test can wait on. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        io.shutdownNow();
    }

    private SingleActivity start(Intent intent) {
        // Sets the component explicitly, so extras added by a test travel on an intent aimed at
        // SingleActivity.
        intent.setClass(context, SingleActivity.class);
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, intent);
        // setup() runs create, start and resume, so the start destination is already chosen when
        // this returns.
        return controller.setup().get();
    }

    private int destination(SingleActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void startsAtOnboardingWithTheBottomTabs() {
        SingleActivity activity = start(new Intent());
        // With no flags at all, start lands on the onboarding.
        assertEquals(R.id.newOnboardingFragment, destination(activity));
        ActivitySingleBinding binding = activity.getBinding();
        // No native language stored: AI dialogs are off and their tab goes.
        assertEquals(3, binding.bottomNavigationView.getMenu().size());
        assertNull(binding.bottomNavigationView.getMenu().findItem(R.id.aiDialogsFragment));
    }

    @Test
    public void keepsTheAiDialogsTabForASupportedLanguage() throws Exception {
        prefs.edit().putString("nativeLanguage", "de").apply();
        SingleActivity activity = start(new Intent());
        assertNotNull(activity.getBinding().bottomNavigationView.getMenu().findItem(R.id.aiDialogsFragment));
        // get() blocks on WorkManager's future; a size of 1 means the worker was enqueued once
        // under that unique name during start.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateAiDialogWorker").get().size());
    }

    @Test
    public void reopensTrainingWhenOnboardingIsDone() {
        // Both flags together reopen the training tab.
        prefs.edit().putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        assertEquals(R.id.trainingFragment, destination(start(new Intent())));
    }

    @Test
    public void reopensTheTestIntroBeforeOnboardingIsDone() {
        // showLastScreenOnStart alone, without isOnboardingCompleted, leads to the test intro
        // instead.
        prefs.edit().putBoolean("showLastScreenOnStart", true).apply();
        SingleActivity activity = start(new Intent());
        assertEquals(R.id.vocabularyTestIntroFragment, destination(activity));
        // The real intro fragment, built and injected through the App's component, shows its view.
        Fragment shown = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof VocabularyTestIntroFragment);
        assertNotNull(shown.requireView().findViewById(R.id.startTextView));
    }

    @Test
    public void reopensThePaywallWhenOnlyBillingWasStarted() {
        // Only this flag is set, and start goes to the subscribe screen.
        prefs.edit().putBoolean("isRevenueCatInitialized", true).apply();
        assertEquals(R.id.thankYouForSubscribeFragment, destination(start(new Intent())));
    }

    @Test
    public void linkWithoutCodeRunsTheAccessUpdate() throws Exception {
        // The extra is present with a null value, so the key exists without a code.
        start(new Intent().putExtra("w2w_promocode", (String) null));
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("UpdateW2wAccessWorker").get();
        assertEquals(1, infos.size());
    }

    @Test
    public void locksTheAiDialogsTabInThePaywallExperiment() throws Exception {
        // Set before start, so the activity's io work runs on io and can be waited on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // A supported language together with this start version; the test expects the lock.
        prefs.edit().putString("nativeLanguage", "de").putString("startAppVersion", "1.9.0").apply();
        SingleActivity activity = start(new Intent());
        // Waits up to 30 seconds for io work queued during start, then runs what that work posted
        // to the main thread.
        io.submit(() -> { }).get(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // The lock sits in the icon container of the AI dialogs tab, beside its icon.
        ViewGroup item = activity.getBinding().bottomNavigationView.findViewById(R.id.aiDialogsFragment);
        // Child 0 of the tab's item view is its icon container.
        ViewGroup iconContainer = (ViewGroup) item.getChildAt(0);
        assertTrue(iconContainer.getChildAt(iconContainer.getChildCount() - 1) instanceof ImageView);
        // Three children in all, the last an ImageView beside the icon.
        assertEquals(3, iconContainer.getChildCount());
    }
}
