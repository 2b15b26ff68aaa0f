package com.daldano.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.engbright.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;

import app.core.*;
import com.daldano.data.room.BrightDataBase;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

/*
 * Waits here (not compiled) until SingleActivity and its presenter build. It ran green (5 tests) with
 * SingleActivity, SingleActivityPresenter and the base fragments in src/main and throwaway stand-ins
 * for the classes other parts are bringing in: WorkScheduler (startA's, plus schedulePeriodicWork()),
 * AppAccessRepository (syncSubscription(), getAccessState()), PaywallExperimentManager
 * (isAiDialogsEnabled() = false, getPaywallMode()), IdiomsViewModel, LanguageLevelSaver (remoteDataSource,
 * activationDialogPreference, hasW2wAccess(), handleActivateResponse()) and the five Update*Worker classes.
 * When they are in, build the presenter in setUp with their real constructors and move this file to
 * src/test/java.
 */
/**
 * SingleActivity as the program starts it. App and its component are not built yet, so the test
 * application hands Hilt's activity managers a component that injects the presenter through
 * app.core.Marker7, as the activity component is to do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SingleActivityTest.ComponentApp.class)
public class SingleActivityTest {

    public static class ComponentApp extends Application implements GeneratedComponentManager<Object>, Configuration.Provider {
        static SingleActivityPresenter presenter;
        private final Object[] parts = new Object[2];
        /** The retained component (with the application's builder entry points) and the activity component. */
        private final Object component = part(0, dagger.hilt.internal.GeneratedComponent.class,
                entryPoint("ActivityRetainedComponentBuilderEntryPoint"), entryPoint("ActivityRetainedLifecycleEntryPoint"),
                dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder.class,
                dagger.hilt.android.components.ActivityRetainedComponent.class,
                dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint.class);
        private final Object activityComponent = part(1, dagger.hilt.internal.GeneratedComponent.class,
                dagger.hilt.android.internal.builders.ActivityComponentBuilder.class,
                dagger.hilt.android.components.ActivityComponent.class, app.core.Marker7.class);

        private Object part(int index, Class<?>... types) {
            parts[index] = Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
                if (method.getName().equals("injectSingleActivity")) {
                    ((SingleActivity) args[0]).singleActivityPresenter = () -> presenter;
                    return null;
                }
                if (method.getName().equals("getActivityRetainedLifecycle")) return new RetainedLifecycleImpl();
                if (method.getReturnType().isInstance(proxy)) return proxy;
                for (Object other : parts) if (method.getReturnType().isInstance(other)) return other;
                throw new UnsupportedOperationException(method.getName());
            });
            return parts[index];
        }

        /** Hilt's retained-component entry points, nested in a class that is not public. */
        private static Class<?> entryPoint(String name) {
            try {
                return Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$" + name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object generatedComponent() {
            return component;
        }

        @NonNull
        @Override
        public Configuration getWorkManagerConfiguration() {
            return new Configuration.Builder().setExecutor(Runnable::run).build();
        }
    }

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        AppComponent2 appComponent = new AppComponent2(context, prefs);
        BrightDataBase db = Room.inMemoryDatabaseBuilder(context, BrightDataBase.class).allowMainThreadQueries().build();
        OnboardingStateStore onboarding = new OnboardingStateStore(new SavedLevelCheck(appComponent),
                new LanguageLevelPrefs(appComponent, new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao())),
                new OnboardingPrefs(prefs), appComponent);
        AnalyticsTrackerImpl tracker = new AnalyticsTrackerImpl(context, null, null);
        AnalyticsServices analytics = new AnalyticsServices(context, new AppsFlyerTracker(context), new FirebaseTracker(context, appComponent), tracker);
        prefs.edit().putString("ab", "GroupA").apply();
        AbGroupStore abGroups = new AbGroupStore(new PreferenceProperty(prefs, "ab", Optional.empty(),
                new ConverterWrapper(1, new ConverterWrapper(0, (kotlin.jvm.functions.Function1<String, AbGroup>) AbGroup::valueOf))));
        WorkScheduler scheduler = new WorkScheduler(context, null, null);
        ComponentApp.presenter = new SingleActivityPresenter(analytics, abGroups, onboarding, new AppAccessRepository(),
                new TimeInAppTracker(appComponent), scheduler, new IdiomsViewModel(), new LanguageLevelSaver(),
                new PaywallExperimentManager(), appComponent);
    }

    private SingleActivity start(Intent intent) {
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, intent);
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
        return controller.setup().get();
    }

    @Test
    public void startsAtOnboardingWithTheBottomTabs() {
        SingleActivity activity = start(new Intent());
        assertEquals(R.id.newOnboardingFragment, activity.navController.getCurrentDestination().getId());
        ActivitySingleBinding binding = activity.getBinding();
        assertEquals(3, binding.bottomNavigationView.getMenu().size());
        assertNull(binding.bottomNavigationView.getMenu().findItem(R.id.aiDialogsFragment));
    }

    @Test
    public void reopensTheLastScreenOnStart() {
        prefs.edit().putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        assertEquals(R.id.trainingFragment, start(new Intent()).navController.getCurrentDestination().getId());
    }

    @Test
    public void reopensTheTestIntroBeforeOnboardingIsDone() {
        prefs.edit().putBoolean("showLastScreenOnStart", true).apply();
        assertEquals(R.id.vocabularyTestIntroFragment, start(new Intent()).navController.getCurrentDestination().getId());
    }

    @Test
    public void reopensThePaywallWhenOnlyBillingWasStarted() {
        prefs.edit().putBoolean("isRevenueCatInitialized", true).apply();
        assertEquals(R.id.thankYouForSubscribeFragment, start(new Intent()).navController.getCurrentDestination().getId());
    }

    @Test
    public void linkWithoutCodeRunsTheAccessUpdate() throws Exception {
        start(new Intent());
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("UpdateW2wAccessWorker").get();
        assertEquals(1, infos.size());
    }
}
