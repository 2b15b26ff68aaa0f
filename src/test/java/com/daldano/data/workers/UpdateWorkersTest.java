package com.daldano.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import app.core.AbGroupStore;
import app.core.AppComponent2;
import app.core.ConverterWrapper;
import app.core.CurrentEnvironment;
import app.core.DatabaseMigrations;
import app.core.PrefConverters;
import app.core.PreferenceProperty;
import app.core.ServerEnvironment;
import app.core.SettingsStore;
import app.core.TopicSource;
import app.core.TopicsDataSource;
import app.core.TopicsLocalStore;
import app.core.TopicsSyncCase;
import app.core.UpdateAiDialogUseCase;
import app.core.UpdateAiDialogWorkerFactory;
import app.core.UpdateSimilarWordsUseCase;
import app.core.UpdateSimilarWordsWorkerFactory;
import app.core.UpdateSpeakingUseCase;
import app.core.UpdateSpeechWorkerFactory;
import app.core.UpdateSpeechWorkerHelper;
import app.core.UpdateTopicsWorkerFactory;
import app.core.UpdateUserCountryUseCase;
import app.core.UpdateUserCountryWorkerFactory;
import app.core.VocabularyRepository;

import com.daldano.data.room.BrightDataBase;
import com.daldano.data.server.NetworkModule;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.UrlProviderModule;
import com.daldano.data.server.UrlProviderModule_ProvideApiUrlFactory;

import dagger.internal.InstanceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.StubServer;

/** The update workers as SingleActivityPresenter enqueues them, each built by its factory and run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateWorkersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
    private final AppComponent2 appComponent = new AppComponent2(context, prefs);
    private final BrightDataBase db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
            .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
    private WorkManager workManager;
    private StubServer server;

    @After
    public void close() {
        db.close();
        WorkManagerImpl.setDelegate(null);
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
        if (server != null) server.stop();
    }

    private WorkInfo run(WorkerFactory factory, String uniqueName, OneTimeWorkRequest request) throws Exception {
        if (workManager == null) {
            WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, new Configuration.Builder().setWorkerFactory(factory).build()));
            workManager = WorkManager.getInstance(context);
        }
        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 250 && !info.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    /** The device is online: the speech download checks for a network first. */
    private void online() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static OneTimeWorkRequest request(Class<? extends androidx.work.ListenableWorker> worker, String key, String value) {
        return new OneTimeWorkRequest.Builder(worker).setInputData(new Data.Builder().putString(key, value).build()).build();
    }

    private UpdateTopicsWorkerFactory topicsFactory() {
        prefs.edit().putString("nativeLanguage", "ru").apply();
        TopicsLocalStore store = new TopicsLocalStore(new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao()));
        TopicsDataSource server = new TopicsDataSource(NetworkModule.INSTANCE.provideBaseApi(NetworkModule.INSTANCE.provideHttpClient(),
                new UrlProviderModule().provideApiUrl(appComponent)), appComponent);
        return new UpdateTopicsWorkerFactory(new TopicsSyncCase(new TopicSource(context, appComponent), server, store),
                new UpdateSpeechWorkerHelper(context, store));
    }

    @Test
    public void offlineTopicsStartOneSpeechDownloadPerTopicInOrder() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run(topicsFactory(), "UpdatingTopicUnique", request(UpdateTopicsWorker.class, "source_type", "OFFLINE")).getState());
        List<WorkInfo> speech = workManager.getWorkInfosForUniqueWork("update_speech_worker_").get();
        for (int i = 0; i < 100 && speech.isEmpty(); i++) {
            Thread.sleep(20);
            speech = workManager.getWorkInfosForUniqueWork("update_speech_worker_").get();
        }
        assertEquals(3, speech.size());
        assertTrue(workManager.getWorkInfosByTag("update_speech_worker_1").get().size() == 1);
        WorkInfo second = workManager.getWorkInfosByTag("update_speech_worker_2").get().get(0);
        // Letter sounds are on: the letters pack is enqueued last, after the last topic's pack.
        WorkInfo letters = workManager.getWorkInfosByTag("letters").get().get(0);
        assertEquals(Collections.singletonList(second.getId().toString()), Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().dependencyDao().getPrerequisites(letters.getId().toString())).get());
    }

    @Test
    public void anUnknownSourceFailsAndStartsNoSpeechDownload() throws Exception {
        assertEquals(WorkInfo.State.FAILED, run(topicsFactory(), "UpdatingTopicUnique", request(UpdateTopicsWorker.class, "source_type", "CACHE")).getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(workManager.getWorkInfosForUniqueWork("update_speech_worker_").get().isEmpty());
    }

    @Test
    public void speechPackIsUnpackedUnderBrightfilesAndTheZipRemoved() throws Exception {
        online();
        File zip = new File(context.getCacheDir(), "1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("1/apple.mp3"));
            out.write("mp3".getBytes(StandardCharsets.UTF_8));
        }
        WorkInfo info = run(new UpdateSpeechWorkerFactory(InstanceFactory.create(new UpdateSpeakingUseCase(context))), "update_speech_worker_",
                request(UpdateSpeechWorker.class, "url_key", zip.toURI().toString()));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(new File(context.getFilesDir(), "brightfiles/1/apple.mp3").isFile());
        assertFalse(new File(context.getFilesDir(), "brightfiles/1.zip").exists());
    }

    @Test
    public void aSpeechPackEscapingBrightfilesFails() throws Exception {
        online();
        File zip = new File(context.getCacheDir(), "bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../evil.txt"));
        }
        WorkInfo info = run(new UpdateSpeechWorkerFactory(InstanceFactory.create(new UpdateSpeakingUseCase(context))), "update_speech_worker_",
                request(UpdateSpeechWorker.class, "url_key", zip.toURI().toString()));
        assertEquals(WorkInfo.State.FAILED, info.getState());
        assertFalse(new File(context.getFilesDir(), "evil.txt").exists());
    }

    @Test
    public void similarWordOptionsAreStoredAsJsonPerWord() throws Exception {
        WorkInfo info = run(new UpdateSimilarWordsWorkerFactory(InstanceFactory.create(new UpdateSimilarWordsUseCase(context, db))), "UpdateSimilarWordsWorker",
                new OneTimeWorkRequest.Builder(UpdateSimilarWordsWorker.class).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        try (Cursor c = db.query("SELECT options FROM SimilarWordModel WHERE id = 101", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("[102,103,104]", c.getString(0));
        }
    }

    @Test
    public void aiDialogCatalogIsStoredAndKeepsCompletedDialogs() throws Exception {
        UpdateAiDialogWorkerFactory factory = new UpdateAiDialogWorkerFactory(InstanceFactory.create(new UpdateAiDialogUseCase(context, db)));
        assertEquals(WorkInfo.State.SUCCEEDED, run(factory, "UpdateAiDialogWorker", new OneTimeWorkRequest.Builder(UpdateAiDialogWorker.class).build()).getState());
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE AiDialogTopicModel SET isCompleted = 1 WHERE id = 'cafe'");
        // The next start runs it again (the first work has finished, so KEEP enqueues anew).
        assertEquals(WorkInfo.State.SUCCEEDED, run(factory, "UpdateAiDialogWorker", new OneTimeWorkRequest.Builder(UpdateAiDialogWorker.class).build()).getState());
        try (Cursor c = db.query("SELECT id, categoryId, isCompleted FROM AiDialogTopicModel ORDER BY categoryId, sort", null)) {
            assertEquals(3, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("cafe", c.getString(0));
            assertEquals(1, c.getInt(2));
        }
        try (Cursor c = db.query("SELECT COUNT(*) FROM AiDialogCategoryModel", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
    }

    private UpdateUserCountryWorkerFactory countryFactory(String country) throws Exception {
        // Other builds on this machine may hold the stand-in's port for a moment.
        for (int i = 0; server == null; i++) {
            try {
                server = new StubServer(8080, Path.of("../src/main/assets"), country);
                server.start();
            } catch (BindException e) {
                if (i > 300) throw e;
                Thread.sleep(200);
            }
        }
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        RemoteDataSource remote = new RemoteDataSource(context, appComponent, NetworkModule.provideBaseApi(NetworkModule.provideHttpClient(),
                UrlProviderModule_ProvideApiUrlFactory.provideApiUrl(new UrlProviderModule(), appComponent)), new AbGroupStore(null), null,
                new SettingsStore(new PreferenceProperty(prefs, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING))));
        return new UpdateUserCountryWorkerFactory(InstanceFactory.create(new UpdateUserCountryUseCase(remote)));
    }

    @Test
    public void userCountryComesFromTheStandInServerAndIsKept() throws Exception {
        WorkInfo info = run(countryFactory("DE"), "UpdateUserCountryWorker", new OneTimeWorkRequest.Builder(UpdateUserCountryWorker.class).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals("DE", appComponent.userCountryPref().get());
    }

    @Test
    public void anEmptyCountryFailsTheWork() throws Exception {
        WorkInfo info = run(countryFactory(""), "UpdateUserCountryWorker", new OneTimeWorkRequest.Builder(UpdateUserCountryWorker.class).build());
        assertEquals(WorkInfo.State.FAILED, info.getState());
    }
}
