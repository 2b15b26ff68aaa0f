package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.daldano.data.room.BrightDataBase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AI dialog scenarios and dialogs read back through ScenarioStore as SwitchingProvider case 69 builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScenarioStoreTest {
    @Test
    public void readsStoredScenarioAndDialogsOfCategory() {
        BrightDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        try {
            new UpdateAiDialogUseCase(RuntimeEnvironment.getApplication(), db).doWork().subscribeOn(Schedulers.io()).blockingAwait();
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO AiDialogScenarioModel VALUES (?,?,?,?,?,?,?,?,?)",
                    new Object[]{"cafe", 42L, "Anna", "Анна", "waiter", "официант", "a.png",
                            "[{\"id\":7,\"text\":\"Order coffee\",\"translation\":\"Закажи кофе\",\"is_main\":true,\"passed_at\":null}]", 1});
            ScenarioStore store = new ScenarioStore(db.getWordDao());

            AiDialogScenarioModel scenario = (AiDialogScenarioModel) store.observeScenario(42L).subscribeOn(Schedulers.io()).blockingGet();
            assertEquals("cafe", scenario.scenario);
            assertEquals("Order coffee", scenario.tasks.get(0).getText());
            assertTrue(scenario.tasks.get(0).isMain());
            assertTrue(scenario.isStarted);

            List<AiDialogTopicModel> everyday = (List<AiDialogTopicModel>) store.observeByType("everyday").subscribeOn(Schedulers.io()).blockingGet();
            assertEquals("cafe", everyday.get(0).id);
            assertEquals("shop", everyday.get(1).id);
            assertEquals("travel", ((List<AiDialogTopicModel>) store.observeByName("airport").subscribeOn(Schedulers.io()).blockingGet()).get(0).categoryId);
        } finally {
            db.close();
        }
    }
}
