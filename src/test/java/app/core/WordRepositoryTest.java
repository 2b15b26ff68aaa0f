package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.Room;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Words of bright-db through WordRepository as the component builds it (case 42). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BrightDataBase db;
    private WordRepository repository;

    @Before
    public void open() {
        db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        db.getProgressDao().insertAll(List.of(word(1, true), word(2, true), word(3, false))).subscribeOn(Schedulers.io()).blockingGet();
        repository = new WordRepository(db.getProgressDao(), null, db.getUserDao());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void chosenWordsComeBackEnabledOnly() {
        List<?> words = (List<?>) repository.loadWordsByIds(List.of(1L, 3L)).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, words.size());
        assertEquals("tree", ((WordModel) words.get(0)).writing);
    }

    @Test
    public void answeredWordLeavesTheNewWords() {
        assertEquals(2, repository.observeNew().subscribeOn(Schedulers.io()).blockingGet());
        repository.updateProgress(31, 2).blockingGet();
        repository.updateProgress(31, 2).blockingGet();
        assertEquals(1, repository.observeNew().subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(1, repository.observeCount().subscribeOn(Schedulers.io()).blockingGet());
        LearningProgressModel progress = (LearningProgressModel) db.getUserDao().getById(2).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(31, progress.trainingProgress);
    }

    private static WordModel word(long id, boolean enabled) {
        return new WordModel(id, 5, null, null, "tree", "дерево", null, null, enabled, 0, 1, 0);
    }
}
