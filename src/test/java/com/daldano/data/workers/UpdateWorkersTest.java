/*
 * Runs each update worker under its unique work name through a WorkManager built from the App's
 * own configuration. Its worker executor and RxJava's io scheduler are swapped for two
 * single-thread executors the test owns. run() enqueues with KEEP, calls settle() and reads the
 * work's final state. settle() works in rounds: it drains both executors, waits for the
 * component's OkHttp client to go idle, then idles the main looper. Server answers come from
 * SharedStubServer's StubServer, which the component calls because setUp sets the LOCAL
 * environment before the application is first read.
 */
package com.daldano.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.core.AppComponent;
import app.core.CurrentEnvironment;
import app.core.LanguageLevelSaver;
import app.core.OnboardingPrefs;
import app.core.ServerEnvironment;
import app.core.TopicModel;
import app.core.TopicsLocalStore;

import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import com.daldano.data.server.FunnelAnswerQuestionItem;
import com.daldano.data.server.FunnelDataItem;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.W2wActivateResponse;
import com.daldano.domain.model.Answer;
import com.daldano.domain.model.Question;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.SharedStubServer;
import stubs.server.StubServer;

/**
 * The update workers under the names SingleActivityPresenter enqueues them, built by the App's own
 * WorkManager configuration (WorkerInitializer's factories) under work-testing's driver; the
 * workers and their Rx io work run on executors the test drains, so nothing sleeps.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdateWorkersTest {
    /**
     * Tests change its answers, such as the country and promo codes, before running a worker.
     */
    private StubServer server;
    private Context context;
    private AppComponent component;
    /**
     * Backs every Schedulers.io() call; one thread keeps io tasks in submission order, so waiting
     * on a later empty task proves the earlier ones are done. The work executor below runs the
     * workers and is drained the same way.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final ExecutorService work = Executors.newSingleThreadExecutor();
    private WorkManager workManager;

    @Before
    public void setUp() {
        // The app starts on the stand-in server (the debug setting's LOCAL environment), so its component builds the API for it.
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        // With LazyApplication ON the App is built on this first read, after the environment is
        // set, so its component targets LOCAL.
        context = RuntimeEnvironment.getApplication();
        component = (AppComponent) ((App) context).generatedComponent();
        server = SharedStubServer.get();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        // The App's configuration (WorkerInitializer's factories), its workers run on an executor the test drains.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder(((App) context).getWorkManagerConfiguration()).setExecutor(work).setTaskExecutor(new SynchronousExecutor()).build());
        workManager = WorkManager.getInstance(context);
    }

    @After
    public void tearDown() {
        // Closes WorkManager's database so the next test's initialization starts from no work
        // records.
        WorkManagerTestInitHelper.closeWorkDatabase();
        RxJavaPlugins.reset();
        io.shutdownNow();
        work.shutdownNow();
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    private BrightDataBase db() {
        return (BrightDataBase) component.database.get();
    }

    /**
     * Lets the workers, their io work, the HTTP calls (OkHttp's dispatcher runs them on threads of
     * its own) and the main-thread messages they post run until all is quiet.
     */
    private void settle() throws Exception {
        // Setting the idle callback on each call replaces the one from the previous settle.
        Dispatcher http = ((OkHttpClient) component.httpClientProvider.get()).dispatcher();
        Object idleHttp = new Object();
        // OkHttp calls this when its running calls drop to zero; notifyAll wakes the wait below.
        http.setIdleCallback(() -> {
            synchronized (idleHttp) {
                idleHttp.notifyAll();
            }
        });
        // Several rounds because each layer can start the next: a worker enqueues more work, io
        // work posts to the main thread, a main message starts an HTTP call. A chain longer than
        // five rounds would still be pending afterwards.
        for (int i = 0; i < 5; i++) {
            // Waiting on an empty task proves everything submitted before it has run; the
            // 30-second limit fails with a TimeoutException instead of hanging.
            work.submit(() -> { }).get(30, TimeUnit.SECONDS);
            io.submit(() -> { }).get(30, TimeUnit.SECONDS);
            synchronized (idleHttp) {
                // The count is read while holding the lock the callback takes, so a call that ends
                // between the read and wait() still wakes it.
                while (http.runningCallsCount() > 0) {
                    idleHttp.wait();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private WorkInfo run(String uniqueName, OneTimeWorkRequest request) throws Exception {
        // KEEP drops the request if unfinished work of that name exists; get() waits until the
        // enqueue is stored.
        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, request).getResult().get();
        settle();
        // Read by the request's own id, so if KEEP dropped the request no info exists for it.
        return workManager.getWorkInfoById(request.getId()).get();
    }

    private static OneTimeWorkRequest request(Class<? extends androidx.work.ListenableWorker> worker) {
        return new OneTimeWorkRequest.Builder(worker).build();
    }

    private static OneTimeWorkRequest offlineTopics() {
        // The worker reads source_type from its input; OFFLINE is the case the tests expect to
        // succeed and CACHE the one expected to fail.
        return new OneTimeWorkRequest.Builder(UpdateTopicsWorker.class).setInputData(new Data.Builder().putString("source_type", "OFFLINE").build()).build();
    }

    @Test
    public void offlineTopicsStartOneSpeechDownloadPerTopicInOrder() throws Exception {
        // Stored before the run so the worker finds a native language in the app's default
        // preferences file.
        context.getSharedPreferences("com.engbright_preferences", 0).edit().putString("nativeLanguage", "ru").apply();
        // A stored topic the server has since turned off: its pack is not downloaded.
        db().getStatisticsDao().insertAll(List.of(new TopicModel(3, "Sport", null, false, 3, false))).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdatingTopicUnique", offlineTopics()).getState());
        // A second settle lets the downloads that the topics worker enqueued get recorded.
        settle();
        List<WorkInfo> speech = workManager.getWorkInfosForUniqueWork("update_speech_worker_").get();
        // Three entries under one name: topic 1's, topic 2's and the letters pack, each topic's
        // tagged with its id; topic 3 gets none.
        assertEquals(3, speech.size());
        assertEquals(1, workManager.getWorkInfosByTag("update_speech_worker_1").get().size());
        assertTrue(workManager.getWorkInfosByTag("update_speech_worker_3").get().isEmpty());
        // The packs wait for a network; letter sounds are on, so the letters pack comes last, after the last topic's.
        WorkInfo second = workManager.getWorkInfosByTag("update_speech_worker_2").get().get(0);
        WorkInfo letters = workManager.getWorkInfosByTag("letters").get().get(0);
        // BLOCKED, not ENQUEUED: it waits on another request, not only on a network.
        assertEquals(WorkInfo.State.BLOCKED, letters.getState());
        // Its only prerequisite, read from WorkManager's dependency table, is topic 2's request.
        assertEquals(Collections.singletonList(second.getId().toString()),
                androidx.work.impl.WorkManagerImpl.getInstance(context).getWorkDatabase().dependencyDao().getPrerequisites(letters.getId().toString()));
    }

    @Test
    public void theNextStartsOfflineLoadKeepsTheChosenTopics() throws Exception {
        context.getSharedPreferences("com.engbright_preferences", 0).edit().putString("nativeLanguage", "ru").apply();
        run("UpdatingTopicUnique", offlineTopics());
        TopicsLocalStore store = (TopicsLocalStore) component.topicsLocalStore.get();
        // Only topic 2 is chosen between the two runs.
        store.setSelected(Collections.singletonList(2L), true).subscribeOn(Schedulers.io()).blockingAwait();
        // The first work has finished, so the next start's KEEP runs it anew.
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdatingTopicUnique", offlineTopics()).getState());
        List<Long> ids = new ArrayList<>();
        for (TopicModel topic : store.getTopics().subscribeOn(Schedulers.io()).blockingGet()) {
            if (topic.isSelected) {
                ids.add(topic.id);
            }
        }
        // After the second offline load only topic 2 is selected, so the reload kept the choice
        // instead of resetting it.
        assertEquals(List.of(2L), ids);
    }

    @Test
    public void anUnknownSourceFailsAndStartsNoSpeechDownload() throws Exception {
        OneTimeWorkRequest cache = new OneTimeWorkRequest.Builder(UpdateTopicsWorker.class).setInputData(new Data.Builder().putString("source_type", "CACHE").build()).build();
        assertEquals(WorkInfo.State.FAILED, run("UpdatingTopicUnique", cache).getState());
        assertTrue(workManager.getWorkInfosForUniqueWork("update_speech_worker_").get().isEmpty());
    }

    /** A speech pack request as UpdateSpeechWorkerHelper builds it, for a pack at [zip], run once a network is there. */
    private WorkInfo download(File zip, String pathToSave) throws Exception {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network reports an INTERNET capability, so connectivity checks find a usable
        // network.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // url_key gets a file: URI of the zip in the cache directory, and path_to_save_key the
        // folder to unpack into under brightfiles.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateSpeechWorker.class)
                .setInputData(new Data.Builder().putString("url_key", zip.toURI().toString()).putString("path_to_save_key", pathToSave).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        // Still ENQUEUED after settle: the CONNECTED constraint holds it until the test driver
        // marks its constraints met.
        assertEquals(WorkInfo.State.ENQUEUED, run("update_speech_worker_", request).getState());
        // From here the worker runs on the work executor, which the next settle drains.
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(request.getId());
        settle();
        return workManager.getWorkInfoById(request.getId()).get();
    }

    @Test
    public void speechPackIsUnpackedUnderBrightfilesAndTheZipRemoved() throws Exception {
        File zip = new File(context.getCacheDir(), "1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("apple.mp3"));
            out.write("mp3".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(WorkInfo.State.SUCCEEDED, download(zip, "1").getState());
        // Entries land in filesDir/brightfiles/<pathToSave>, and the zip is not left beside them.
        assertTrue(new File(context.getFilesDir(), "brightfiles/1/apple.mp3").isFile());
        assertFalse(new File(context.getFilesDir(), "brightfiles/1/1.zip").exists());
    }

    @Test
    public void aSpeechPackEscapingBrightfilesFails() throws Exception {
        File zip = new File(context.getCacheDir(), "bad.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry's name climbs out of the target folder. With pathToSave empty the target
            // is brightfiles itself, so the entry would land at filesDir/evil.txt, which is
            // checked to be absent.
            out.putNextEntry(new ZipEntry("../evil.txt"));
        }
        assertEquals(WorkInfo.State.FAILED, download(zip, "").getState());
        assertFalse(new File(context.getFilesDir(), "evil.txt").exists());
    }

    @Test
    public void similarWordOptionsAreStoredAsJsonPerWord() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateSimilarWordsWorker", request(UpdateSimilarWordsWorker.class)).getState());
        // The options for word 101 are stored as one JSON array of word ids, here [102,103,104].
        try (Cursor c = db().query("SELECT options FROM SimilarWordModel WHERE id = 101", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("[102,103,104]", c.getString(0));
        }
    }

    @Test
    public void sttMisspellingsAreStoredAsJsonPerWord() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateSttWorker", request(UpdateSttMisspellingWorker.class)).getState());
        // Two rows; word 101's misspellings are stored as a JSON array of strings.
        try (Cursor c = db().query("SELECT id, misspellings FROM SttMisspellingModel ORDER BY id", null)) {
            assertEquals(2, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(101L, c.getLong(0));
            assertEquals("[\"apples\",\"a pole\"]", c.getString(1));
        }
    }

    @Test
    public void aFailedSttUpdateEndsTheWorkAsFailedWithoutRetry() throws Exception {
        // With the table gone the worker's write fails; the state is FAILED at once, where a retry
        // would leave it ENQUEUED.
        db().getOpenHelper().getWritableDatabase().execSQL("DROP TABLE SttMisspellingModel");
        assertEquals(WorkInfo.State.FAILED, run("UpdateSttWorker", request(UpdateSttMisspellingWorker.class)).getState());
    }

    @Test
    public void aiDialogCatalogIsStoredAndKeepsCompletedDialogs() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateAiDialogWorker", request(UpdateAiDialogWorker.class)).getState());
        // Marks the cafe dialog completed directly in the table between the two runs.
        db().getOpenHelper().getWritableDatabase().execSQL("UPDATE AiDialogTopicModel SET isCompleted = 1 WHERE id = 'cafe'");
        // The next start runs it again (the first work has finished, so KEEP enqueues anew).
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateAiDialogWorker", request(UpdateAiDialogWorker.class)).getState());
        // Three topics in two categories; the first by categoryId and sort is cafe, still
        // completed after the second load.
        try (Cursor c = db().query("SELECT id, categoryId, isCompleted FROM AiDialogTopicModel ORDER BY categoryId, sort", null)) {
            assertEquals(3, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("cafe", c.getString(0));
            assertEquals(1, c.getInt(2));
        }
        try (Cursor c = db().query("SELECT COUNT(*) FROM AiDialogCategoryModel", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
    }

    @Test
    public void userCountryComesFromTheServerAndIsKept() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateUserCountryWorker", request(UpdateUserCountryWorker.class)).getState());
        // Read back from the preference cache the component builds; DE comes from the StubServer's
        // answer, as this test sets no country.
        assertEquals("DE", component.createPreferenceCache().userCountryPref().get());
    }

    @Test
    public void anEmptyCountryFailsTheWork() throws Exception {
        server.setCountry("");
        assertEquals(WorkInfo.State.FAILED, run("UpdateUserCountryWorker", request(UpdateUserCountryWorker.class)).getState());
    }

    @Test
    public void w2wAccessOfAnActivatedCodeIsStored() throws Exception {
        // The code stays valid for one day, 86,400,000 ms from now.
        server.addPromoCode("WEB", System.currentTimeMillis() + 86_400_000L);
        RemoteDataSource remote = (RemoteDataSource) component.remoteDataSource.get();
        // Activating through the remote source alone leaves the saver without access; only the
        // worker's run stores it.
        assertTrue(remote.activateW2wPromocode("WEB").blockingGet().hasAccess());
        LanguageLevelSaver saver = (LanguageLevelSaver) component.languageLevelSaver.get();
        assertFalse(saver.hasW2wAccess());

        assertEquals(WorkInfo.State.SUCCEEDED, run("UpdateW2wAccessWorker", request(UpdateW2wAccessWorker.class)).getState());
        assertTrue(saver.hasW2wAccess());
    }

    @Test
    public void aWebFunnelWithoutTheDailyTimeKeepsTheTenToTwentyMinutesItSets() throws Exception {
        // The saved response expires one day ahead, and its answer list holds only the level
        // answer, beginner, with no daily time.
        LanguageLevelSaver saver = (LanguageLevelSaver) component.languageLevelSaver.get();
        // The web funnel answered the level only.
        saver.saveW2wAccess(new W2wActivateResponse("", 0, System.currentTimeMillis() + 86_400_000L, "",
                List.of(new FunnelDataItem(new FunnelAnswerQuestionItem("user_language_level"), new FunnelAnswerQuestionItem("beginner")))));
        // Lets any io or main-thread work the save started finish before the answers are read.
        settle();
        // With no daily-time answer, the saved answer is the 10 to 20 minute choice.
        assertEquals(List.of(Answer.HOW_MUCH_TIME_10_20_MIN), ((OnboardingPrefs) component.onboardingPrefs.get()).getAnswers(Question.HOW_MUCH_TIME_IN_DAY));
    }
}
