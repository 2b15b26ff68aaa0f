/*
 * Checks which words the progress DAO returns as due for repetition at a given date. word() and
 * progress() build rows that differ only in the fields under test. The four words cover one case
 * each: due and unknown, due one millisecond after the cutoff, marked known, and repetition step
 * 0.
 */
package com.daldano.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.core.AppComponent;
import app.core.LearningProgressModel;
import app.core.WordModel;

import com.daldano.App;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Due repetitions through the DAOs of bright-db as the app's component builds it. */
@RunWith(RobolectricTestRunner.class)
public class BrightDaoJobsTest {
    private static final Date DAY1 = new Date(1_700_000_000_000L);
    /**
     * 86,400,000 ms, one day, after DAY1.
     */
    private static final Date DAY2 = new Date(1_700_086_400_000L);
    private BrightDataBase db;

    @Before
    public void open() {
        db = (BrightDataBase) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).database.get();
    }

    @After
    public void close() {
        db.close();
    }

    private static Object get(Single<?> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static WordModel word(long id, String writing) {
        // All fields but id and writing are fixed, so a row read back equals a freshly built
        // word() with the same arguments, which the list comparison needs.
        return new WordModel(id, 1, 5, BrightLevel.A1, writing, "t-" + writing, null, null, true, 1, 1, 0);
    }

    private static LearningProgressModel progress(long id, int step, Date due, boolean known) {
        return new LearningProgressModel(id, DAY1, 3, 0, step, due, DAY1, false, 0, null, known, false, 0, 0);
    }

    @Test
    public void onlyDueUnknownWordsComeUpForRepetition() {
        get(db.getProgressDao().insertAll(Arrays.asList(word(1, "cat"), word(2, "dog"), word(3, "sun"), word(4, "sea"))));
        get(db.getUserDao().insert(progress(1, 1, DAY1, false)));
        get(db.getUserDao().insert(progress(2, 1, new Date(DAY2.getTime() + 1), false)));
        get(db.getUserDao().insert(progress(3, 1, DAY1, true)));
        get(db.getUserDao().insert(progress(4, 0, DAY1, false)));

        // Only word 1 is due: word 2's date is past DAY2, word 3 is known and word 4 is at step 0.
        assertEquals(Collections.singletonList(word(1, "cat")), get(db.getProgressDao().getWordsForRepetition(DAY2)));
        assertEquals(1, get(db.getProgressDao().getWordsForRepetitionCount(DAY2)));
        // With a cutoff at time 0 nothing is due yet, so the list is empty.
        assertFalse(((java.util.List<?>) get(db.getProgressDao().getWordsForRepetition(new Date(0)))).iterator().hasNext());
    }
}
