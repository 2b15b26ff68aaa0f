package com.daldano.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.AnalyticsServices;
import app.core.AnalyticsTrackerImpl;
import app.core.AppComponent2;
import app.core.AppsFlyerTracker;
import app.core.EventLogger;
import app.core.FirebaseTracker;
import app.core.LanguageManager;
import app.core.SplashPresenter;
import app.core.SplashInjectorMarker;
import app.core.WorkScheduler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The splash rule: without a stored native language the language choice opens, otherwise the
 * main screen; the promo code from the opening link goes along as "w2w_promocode". No Hilt
 * processor runs and App is not built yet, so the test's application hands the activity a
 * component that injects the presenter through the activity's own SplashInjectorMarker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SplashActivityTest.TestApp.class)
public class SplashActivityTest {

    public static class TestApp extends Application implements GeneratedComponentManager<Object> {
        SplashPresenter presenter;

        @Override
        public Object generatedComponent() {
            return new Component(this);
        }
    }

    static final class Component implements GeneratedComponent, ActivityRetainedComponent, ActivityComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponentBuilder,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder, SplashInjectorMarker {
        final TestApp app;

        Component(TestApp app) {
            this.app = app;
        }

        @Override public ActivityRetainedComponentBuilder retainedComponentBuilder() { return this; }
        @Override public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) { return this; }
        @Override public ActivityComponentBuilder activityComponentBuilder() { return this; }
        @Override public ActivityComponentBuilder activity(Activity activity) { return this; }
        @Override public Component build() { return this; }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            activity.setSplashPresenter(() -> app.presenter);
        }
    }

    private LanguageManager start(String nativeLanguage, Intent intent) {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        AppComponent2 prefs = new AppComponent2(app, app.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE));
        AnalyticsTrackerImpl tracker = new AnalyticsTrackerImpl(app, null, null);
        AppsFlyerTracker appsFlyer = new AppsFlyerTracker(app);
        LanguageManager languageManager = new LanguageManager(app, new AnalyticsServices(app, appsFlyer, new FirebaseTracker(app, prefs), tracker), prefs);
        languageManager.setSelectedNativeLanguage(nativeLanguage);
        app.presenter = new SplashPresenter(languageManager, new EventLogger(tracker, appsFlyer, FirebaseCrashlytics.getInstance()),
                prefs, new WorkScheduler(app, null, null));
        intent.setClass(app, SplashActivity.class);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        return languageManager;
    }

    @Test
    public void withoutNativeLanguageTheChoiceOpensWithThePromocode() throws Exception {
        start("", new Intent(Intent.ACTION_VIEW, Uri.parse("https://engbright.example/open?promocode=SPRING")));
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPRING", next.getStringExtra("w2w_promocode"));
        // attachView asked for the reinstall check, once by its unique name.
        assertFalse(WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("CheckReinstallByPurchasesWorker").get().isEmpty());
    }

    @Test
    public void withNativeLanguageTheMainScreenOpens() {
        start("de", new Intent());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.daldano.presentation.main.SingleActivity", next.getComponent().getClassName());
        assertTrue(next.hasExtra("w2w_promocode"));
        assertEquals(null, next.getStringExtra("w2w_promocode"));
    }
}
