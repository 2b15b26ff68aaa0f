package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.daldano.data.room.BrightDataBase;
import com.daldano.data.server.NetworkModule;
import com.daldano.data.server.UrlProviderModule;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopicsLocalStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BrightDataBase db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db")
            .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();

    @After
    public void close() {
        db.close();
    }

    @Test
    public void offlineTopicsAreSavedAndTheChosenTopicsWordsReadBack() {
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        prefs.edit().putString("nativeLanguage", "ru").apply();
        AppComponent2 appComponent = new AppComponent2(context, prefs);
        TopicsLocalStore store = new TopicsLocalStore(new VocabularyRepository(db.getStatisticsDao(), db.getProgressDao()));
        TopicsDataSource server = new TopicsDataSource(NetworkModule.INSTANCE.provideBaseApi(NetworkModule.INSTANCE.provideHttpClient(),
                new UrlProviderModule().provideApiUrl(appComponent)), appComponent);
        TopicsSyncCase sync = new TopicsSyncCase(new TopicSource(context, appComponent), server, store);

        sync.updateFromAssets().subscribeOn(Schedulers.io()).blockingGet();
        store.setSelected(Collections.singletonList(2L), true).subscribeOn(Schedulers.io()).blockingAwait();
        // A second load (as each start runs the worker) keeps the user's choice.
        sync.updateFromAssets().subscribeOn(Schedulers.io()).blockingGet();

        List<Long> ids = new ArrayList<>();
        for (WordModel word : store.getWordsOfSelectedTopics().subscribeOn(Schedulers.io()).blockingGet()) {
            ids.add(word.id);
        }
        Collections.sort(ids);
        assertEquals(List.of(201L, 202L), ids);
        assertEquals(2, store.getTopics().subscribeOn(Schedulers.io()).blockingGet().size());
    }
}
