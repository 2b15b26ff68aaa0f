package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import androidx.room.Room;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A word plays from its downloaded speech pack when the file is there, else through TTS (case 81). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BrightDataBase db;
    private EventTracker tracker;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(context, BrightDataBase.class).build();
        db.getProgressDao().insertAll(List.of(word(1, "tree"), word(2, "house"))).subscribeOn(Schedulers.io()).blockingGet();
        AudioSpeaker speaker = new AudioSpeaker(context, new AppComponent2(context, context.getSharedPreferences("p", 0)));
        shadowOf(speaker.getTextToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tracker = new EventTracker(context, new WordRepository(db.getProgressDao(), null, db.getUserDao()),
                new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao()), new StatisticsRepository(db.getStatisticsDao()),
                new TranslationSentenceRepository(db.getSettingsDao()), speaker);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void packFileIsPlayedWhenPresentElseTheWordIsSpoken() throws Exception {
        File pack = new File(context.getFilesDir(), "brightfiles/5/1.mp3");
        pack.getParentFile().mkdirs();
        pack.createNewFile();
        Uri uri = Uri.fromFile(pack);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(100, 0));

        EventTracker.playWord(tracker, 1);
        waitFor(() -> shadowOf(tracker.speaker.mediaPlayer).getDataSource() != null);
        assertEquals(DataSource.toDataSource(context, uri), shadowOf(tracker.speaker.mediaPlayer).getDataSource());
        assertNull(shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText());

        EventTracker.playWord(tracker, 2);
        waitFor(() -> shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText() != null);
        assertEquals("house", shadowOf(tracker.speaker.getTextToSpeech()).getLastSpokenText());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WordModel word(long id, String writing) {
        return new WordModel(id, 5, null, null, writing, "", null, null, true, 0, 1, 0);
    }
}
