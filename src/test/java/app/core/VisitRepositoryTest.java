package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.daldano.data.room.BrightDataBase;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Visits recorded in bright-db read back through VisitRepository as case 23 builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VisitRepositoryTest {
    private BrightDataBase db;
    private VisitRepository repository;

    @Before
    public void open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BrightDataBase.class, "bright-db")
                .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second)
                .build();
        repository = new VisitRepository(db.getPhraseDao(), new AppHelpers(17));
    }

    @After
    public void close() {
        db.close();
    }

    private void record(Date day, boolean completed) {
        VisitModel visit = new VisitModel(0, day, completed, completed, 10, 5, 5, 3, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
        db.getPhraseDao().insert(visit).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void todaysVisitIsTheCurrentOne() {
        assertNull(repository.getLastVisit().subscribeOn(Schedulers.io()).blockingGet().lastVisit);
        Date yesterday = AppHelpers.getDateWithOffset(-1);
        Date today = AppHelpers.getTodayAtThreeAm();
        record(yesterday, true);
        record(today, false);

        VisitModel current = repository.getCurrentVisit().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(today, current.date);
        assertEquals(2L, current.id);
        assertEquals(today, repository.getLastVisit().subscribeOn(Schedulers.io()).blockingGet().lastVisit);
        List<VisitModel> visits = repository.getVisits().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(today, visits.get(0).date);
        assertEquals(true, visits.get(1).areDailyTasksFinished);
    }
}
