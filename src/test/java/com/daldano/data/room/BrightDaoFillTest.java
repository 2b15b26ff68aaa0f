/*
 * Writes rows through two DAOs of the database the app's component provides and reads them back:
 * topic order, and the practice cache keyed by a number and a direction. Each test takes the
 * component's database before and closes it after. The get overloads run every DAO call on io and
 * wait for its result.
 */
package com.daldano.data.room;

import static org.junit.Assert.assertEquals;

import app.core.AppComponent;
import app.core.ListPresenterHolder2;
import app.core.TopicDao;
import app.core.TopicModel;
import app.core.TranslationPracticeCachedModel;

import com.daldano.App;
import com.daldano.domain.TranslationPracticeDirection;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Topics and the practice cache through the DAOs of bright-db as the app's component builds it. */
@RunWith(RobolectricTestRunner.class)
public class BrightDaoFillTest {
    private BrightDataBase db;

    @Before
    public void open() {
        db = (BrightDataBase) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).database.get();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Single and Maybe need separate overloads; subscribeOn moves the DAO work off the calling
     * thread, and blockingGet waits, giving null for an empty Maybe.
     */
    private static Object get(Single<?> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static Object get(Maybe<?> maybe) {
        return maybe.subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void selectedTopicsAreReadInTheirOrder() {
        TopicDao topics = db.getStatisticsDao();
        get(topics.insertAll(Arrays.asList(new TopicModel(1, "Food", "Еда", true, 2, true),
                new TopicModel(2, "Home", "Дом", true, 1, true), new TopicModel(3, "Off", "Выкл", false, 0, true),
                new TopicModel(4, "Work", "Работа", true, 3, false))));

        // id 2 comes before id 1, following the fifth constructor argument (1 before 2) rather
        // than the order of insertion.
        List<?> selected = (List<?>) get(topics.getSelectedTopics());
        assertEquals(2L, ((TopicModel) selected.get(0)).id);
        assertEquals(1L, ((TopicModel) selected.get(1)).id);
    }

    @Test
    public void practiceCacheIsKeptPerTopicAndDirection() {
        ListPresenterHolder2 cache = db.getDialogDao();
        TranslationPracticeDirection toNative = TranslationPracticeDirection.FROM_ENG_TO_NATIVE;
        get(cache.insertAll(Arrays.asList(new TranslationPracticeCachedModel(0, 11, 5, "cat", toNative),
                new TranslationPracticeCachedModel(0, 12, 5, "dog", TranslationPracticeDirection.FROM_NATIVE_TO_ENG))));

        // Both rows share the value 5 and differ in direction, so only "cat" matches
        // FROM_ENG_TO_NATIVE.
        List<?> rows = (List<?>) get(cache.get(5, toNative));
        assertEquals(1, rows.size());
        assertEquals("cat", ((TranslationPracticeCachedModel) rows.get(0)).spelling);
        get(cache.delete(5, toNative));
        // Deleting for 5 and one direction leaves the other direction's row: counts 0 and 1.
        assertEquals(0, get(cache.getCount(5, toNative)));
        assertEquals(1, get(cache.getCount(5, TranslationPracticeDirection.FROM_NATIVE_TO_ENG)));
    }
}
