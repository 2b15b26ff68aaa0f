/*
 * Writes a version-8 bright-db by hand with raw SQL, then lets the component open it so the
 * upgrade from 8 runs. The old word and progress rows are then read back through the DAOs as full
 * current models.
 */
package com.daldano.data.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.AppComponent;
import app.core.LearningProgressModel;
import app.core.WordModel;

import com.daldano.App;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrightDataBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The component's bright-db; it opens (and upgrades) on first use. */
    private BrightDataBase open() {
        return (BrightDataBase) ((AppComponent) ((App) context).generatedComponent()).database.get();
    }

    @Test
    public void upgradeFromVersion8KeepsWordsAndProgress() {
        // The same file name the component opens, in the app's databases directory, created before
        // the component touches it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("bright-db"), null);
        // Version 8's WordModel has ten columns, while the current model takes twelve constructor
        // arguments; the two extra fields have no old column.
        old.execSQL("CREATE TABLE `WordModel` (`id` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `writing` TEXT NOT NULL, `translation` TEXT NOT NULL, `transcription` TEXT, `transliteration` TEXT, `isEnabled` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `level` INTEGER NOT NULL, `showCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `LearningProgressModel` (`id` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `trainingProgress` INTEGER NOT NULL, `trainingError` INTEGER NOT NULL, `repetitionStep` INTEGER NOT NULL, `repetitionDate` INTEGER, `learnedDate` INTEGER, `onFastBrain` INTEGER NOT NULL, `repetitionFastBrainStep` INTEGER NOT NULL, `repetitionFastBrainDate` INTEGER, `markedAsKnown` INTEGER NOT NULL, `deletedByUser` INTEGER NOT NULL, `translationPracticeFinished` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO WordModel VALUES (?, ?, ?, ?, NULL, NULL, 1, 4, 1, 0)", new Object[]{7, 20, "tree", "baum"});
        old.execSQL("INSERT INTO WordModel VALUES (?, ?, ?, ?, NULL, NULL, 1, 4, 1, 0)", new Object[]{8, 20, "leaf", "blatt"});
        // Only word 8 gets progress: trainingProgress 5, repetitionStep 1, markedAsKnown 1 and
        // translationPracticeFinished 3.
        old.execSQL("INSERT INTO LearningProgressModel VALUES (?, ?, 5, 0, 1, NULL, NULL, 0, 0, NULL, 1, 0, 3)", new Object[]{8, 1_600_000_000_000L});
        // setVersion writes SQLite's user_version, which Room reads to choose the migrations to
        // run.
        old.setVersion(8);
        // Closed so the component opens a finished file with nothing held open.
        old.close();

        BrightDataBase db = open();
        // Only word 7 comes back for topic 20; word 8, which has a progress row, is left out.
        List<?> unlearned = (List<?>) db.getProgressDao().getUnlearnedWords(Collections.singletonList(20L)).subscribeOn(Schedulers.io()).blockingGet();
        // Added columns take their defaults: frequency 0, sublevel A1.
        assertEquals(Collections.singletonList(new WordModel(7, 20, 0, BrightLevel.A1, "tree", "baum", null, null, true, 4, 1, 0)), unlearned);
        LearningProgressModel progress = (LearningProgressModel) db.getUserDao().getById(8).subscribeOn(Schedulers.io()).blockingGet();
        // The old integer 1 reads back as markedAsKnown true; the last argument, 0, is the one
        // field with no version-8 column.
        assertEquals(new LearningProgressModel(8, new Date(1_600_000_000_000L), 5, 0, 1, null, null, false, 0, null, true, false, 3, 0), progress);
    }
}
