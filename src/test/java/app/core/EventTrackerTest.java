/*
 * Checks that EventTracker.playWord plays a word from its file under the app's files directory
 * when that file exists, and otherwise speaks the word's writing through TextToSpeech. open()
 * points Rx's io scheduler at a single-thread executor before anything uses it. It then seeds two
 * words, builds the tracker and reports its TTS engine ready. Each playWord is followed by
 * settle(), which waits out the io work and then the main-thread work, so the player and TTS
 * shadows hold their results when asserted.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import com.daldano.App;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A word plays from its downloaded speech pack when the file is there, else through TTS: the
 * component's EventTracker over the app's bright-db, its Rx io work on one executor the test drains.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((App) context).generatedComponent();
    /**
     * One thread runs tasks in the order they were queued, so an empty task finishing in settle()
     * means all io work queued before it has run.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private EventTracker tracker;

    @Before
    public void open() {
        // From here on every Schedulers.io() call, the seeding insert on the next line included,
        // runs on that one thread until close() resets it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        ((BrightDataBase) component.database.get()).getProgressDao().insertAll(List.of(word(1, "tree"), word(2, "house"))).subscribeOn(Schedulers.io()).blockingGet();
        tracker = (EventTracker) component.eventTrackerProvider.get();
        // Calls the stored init listener by hand with SUCCESS, so the speaker treats the engine as
        // ready before any word is played.
        shadowOf(tracker.speaker.getTextToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @After
    public void close() {
        RxJavaPlugins.reset();
        // shutdownNow stops the executor's thread so it does not outlive the test.
        io.shutdownNow();
    }

    /** The word is looked up on the io executor and played from the main thread. */
    private void settle() throws Exception {
        io.submit(() -> { }).get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packFileIsPlayedWhenPresentElseTheWordIsSpoken() throws Exception {
        // The 5 and the 1 are the second constructor value and the id that word() gives "tree".
        File pack = new File(context.getFilesDir(), "brightfiles/5/1.mp3");
        pack.getParentFile().mkdirs();
        pack.createNewFile();
        Uri uri = Uri.fromFile(pack);
        // Registers a 100 ms clip with no preparation delay for that file, so the shadow player
        // has media to load from it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(100, 0));

        EventTracker.playWord(tracker, 1);
        settle();
        assertEquals(DataSource.toDataSource(context, uri), shadowOf(tracker.speaker.mediaPlayer).getDataSource());
        // No spoken text shows the file was played instead of going through TTS.
        assertNull(shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText());

        // Word 2 has no file, so it falls back to speaking its writing.
        EventTracker.playWord(tracker, 2);
        settle();
        assertEquals("house", shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText());
    }

    private static WordModel word(long id, String writing) {
        return new WordModel(id, 5, null, null, writing, "", null, null, true, 0, 1, 0);
    }
}
