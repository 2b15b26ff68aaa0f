package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.Room;
import com.daldano.data.room.BrightDataBase;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sentences of one word, read from bright-db through the repository the component builds (case 84/51). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranslationSentenceRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BrightDataBase db;

    @After
    public void close() {
        db.close();
    }

    @Test
    public void sentencesOfOneWordComeBack() {
        db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        insert(1, 7, "I see a tree");
        insert(2, 7, "The tree is tall");
        insert(3, 8, "A green leaf");
        TranslationSentenceRepository repository = new TranslationSentenceRepository(db.getSettingsDao());
        List<?> sentences = (List<?>) repository.dao.getSentencesByWordIds(java.util.Collections.singletonList(7L)).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, sentences.size());
        assertEquals("The tree is tall", ((TranslationSentenceModel) sentences.get(1)).writing);
    }

    private void insert(long id, long wordId, String writing) {
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO TranslationSentenceModel VALUES (?, ?, 0, ?, '', 1, '', '', '', '', '', 0, '', '', '', '')",
                new Object[]{id, wordId, writing});
    }
}
