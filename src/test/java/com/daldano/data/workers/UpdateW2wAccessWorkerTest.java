package com.daldano.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import app.core.*;

import com.daldano.data.room.BrightDataBase;
import com.daldano.data.room.BrightDataBase_Impl;
import com.daldano.data.server.NetworkModule;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.UrlProviderModule;
import com.daldano.data.server.UrlProviderModule_ProvideApiUrlFactory;

import dagger.internal.InstanceFactory;

import java.nio.file.Path;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/** The web-to-app access of a promo code activated on the stand-in server, refreshed by UpdateW2wAccessWorker and stored by LanguageLevelSaver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateW2wAccessWorkerTest {
    @Test
    public void workerStoresTheAccessTheServerHolds() throws Exception {
        StubServer server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
        server.start();
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        AppComponent2 appPrefs = new AppComponent2(context, prefs);
        BrightDataBase_Impl db = (BrightDataBase_Impl) Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        try {
            SettingsStore userIds = new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
            RemoteDataSource remote = new RemoteDataSource(context, appPrefs, NetworkModule.provideBaseApi(NetworkModule.provideHttpClient(),
                    UrlProviderModule_ProvideApiUrlFactory.provideApiUrl(new UrlProviderModule(), appPrefs)), new AbGroupStore(null), null, userIds);
            AnalyticsTrackerImpl tracker = new AnalyticsTrackerImpl(context, null, null);
            OffersPreferences offers = new OffersPreferences(appPrefs, new LanguageManager(context, new AnalyticsServices(context, null, null, null), appPrefs), new AppHelpers(17));
            AppAccessRepository access = new AppAccessRepository(new BillingManager(context, offers, userIds), appPrefs, new AccessLogger(null),
                    new AppHelpers(17), tracker, new ExpiryChecker(appPrefs), new VisitRepository(db.getPhraseDao(), new AppHelpers(17)));
            LanguageLevelSaver saver = new LanguageLevelSaver(remote, appPrefs, () -> null, tracker, () -> access, new OnboardingPrefs(prefs),
                    new LanguageLevelPrefs(appPrefs, new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao())), () -> null, new TrainingUiMapper(null, tracker));

            server.addPromoCode("WEB", System.currentTimeMillis() + 86_400_000L);
            assertTrue(remote.activateW2wPromocode("WEB").blockingGet().hasAccess());
            assertFalse(saver.hasW2wAccess());

            WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, new Configuration.Builder()
                    .setWorkerFactory(new UpdateW2wAccessWorkerFactory(InstanceFactory.create(saver))).build()));
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateW2wAccessWorker.class).build();
            WorkManager.getInstance(context).enqueue(request).getResult().get();
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
            for (int i = 0; i < 250 && !info.getState().isFinished(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
            assertTrue(saver.hasW2wAccess());
        } finally {
            db.close();
            server.stop();
            CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
        }
    }
}
