/*
 * Implements the Room database for this app. Each DAO getter creates its DAO bound to this
 * database on first use and caches it in a volatile field. createOpenHelper plugs the schema
 * delegate into the SQLite open helper that Room opens the file with. createInvalidationTracker
 * and clearAllTables work over the same fourteen table names. getAutoMigrations,
 * getRequiredAutoMigrationSpecs and getRequiredTypeConverters tell Room which auto migrations,
 * migration specs and converters this database uses.
 */
package com.daldano.data.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.AutoMigrationStep;
import app.core.DailyFlagsDao;
import app.core.DatabaseHolder;
import app.core.DatabaseSchemaCallback;
import app.core.ListPresenterHolder;
import app.core.ListPresenterHolder2;
import app.core.SimilarWordDao;
import app.core.TopicDao;
import app.core.TranslationSentenceDao;
import app.core.VisitDao;
import app.core.WordDao;
import app.core.WordModelDao;
import app.core.WordsPresenterHolder;

public final class BrightDataBase_Impl extends BrightDataBase {
    /**
     * Every DAO field is volatile, so the unlocked read in its getter sees a fully built DAO
     * published by another thread. Each field is written only by the one getter that returns it.
     */
    public volatile WordsPresenterHolder learningProgressDao;
    public volatile WordModelDao dailyFlagsDao;
    public volatile ListPresenterHolder2 translationPracticeDao;
    public volatile WordDao wordDao;
    public volatile TopicDao topicDao;
    public volatile VisitDao visitDao;
    public volatile DatabaseHolder sttMisspellingDao;
    public volatile ListPresenterHolder aiDialogDao;
    public volatile TranslationSentenceDao letterDao;
    public volatile DailyFlagsDao onboardingTestAnswerDao;
    public volatile SimilarWordDao similarWordDao;

    @Override
    public final WordsPresenterHolder getUserDao() {
        // Fast path: once the DAO exists, no lock is taken.
        if (this.learningProgressDao != null) {
            return this.learningProgressDao;
        }
        // Every getter locks on the database itself, so first-time DAO creation is serialized
        // across all getters. The re-check inside stops two threads from creating two DAOs.
        synchronized (this) {
            if (this.learningProgressDao == null) {
                this.learningProgressDao = new WordsPresenterHolder(this);
            }
            WordsPresenterHolder wordsPresenterHolder = this.learningProgressDao;
            return wordsPresenterHolder;
        }
    }

    @Override
    public final ListPresenterHolder getWordDao() {
        // Same lazy pattern as getUserDao; the aiDialogDao field holds a ListPresenterHolder.
        if (this.aiDialogDao != null) {
            return this.aiDialogDao;
        }
        synchronized (this) {
            if (this.aiDialogDao == null) {
                this.aiDialogDao = new ListPresenterHolder(this);
            }
            ListPresenterHolder listPresenterHolder = this.aiDialogDao;
            return listPresenterHolder;
        }
    }

    @Override
    public final ListPresenterHolder2 getDialogDao() {
        // Same lazy pattern; the field translationPracticeDao holds the ListPresenterHolder2
        // returned here.
        if (this.translationPracticeDao != null) {
            return this.translationPracticeDao;
        }
        synchronized (this) {
            if (this.translationPracticeDao == null) {
                this.translationPracticeDao = new ListPresenterHolder2(this);
            }
            ListPresenterHolder2 listPresenterHolder2 = this.translationPracticeDao;
            return listPresenterHolder2;
        }
    }

    @Override
    public final WordModelDao getProgressDao() {
        // Creates the WordModelDao on first call and caches it in dailyFlagsDao.
        if (this.dailyFlagsDao != null) {
            return this.dailyFlagsDao;
        }
        synchronized (this) {
            if (this.dailyFlagsDao == null) {
                this.dailyFlagsDao = new WordModelDao(this);
            }
            WordModelDao wordModelDao = this.dailyFlagsDao;
            return wordModelDao;
        }
    }

    @Override
    public final TranslationSentenceDao getSettingsDao() {
        // Creates the TranslationSentenceDao on first call and caches it in letterDao.
        if (this.letterDao != null) {
            return this.letterDao;
        }
        synchronized (this) {
            if (this.letterDao == null) {
                this.letterDao = new TranslationSentenceDao(this);
            }
            TranslationSentenceDao translationSentenceDao = this.letterDao;
            return translationSentenceDao;
        }
    }

    /** Room 2.6.1 opens the file through this helper; the delegate creates, migrates and checks the schema. */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        DatabaseSchemaCallback delegate = createOpenDelegate();
        // RoomOpenHelper receives the delegate's identity and legacy hashes, which it uses on open
        // to check that the stored schema matches this build.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, delegate.identityHash, delegate.legacyHash);
        // The file name comes from config.name; a null name gives an in-memory database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        // Keeps the opened database in mDatabase before the base class sets up the invalidation
        // tracker on it.
        mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so a failure partway through rolls back every
            // delete.
            super.beginTransaction();
            // This list must match the table list in createInvalidationTracker; a new table has to
            // be added in both places.
            for (String table : new String[]{"LearningProgressModel", "LetterModel", "OnboardingTestAnswerModel", "SimilarWordModel", "SttMisspellingModel", "TopicModel", "VisitModel", "WordModel", "TranslationPracticeCachedModel", "TranslationSentenceModel", "DailyFlagsModel", "AiDialogCategoryModel", "AiDialogTopicModel", "AiDialogScenarioModel"}) {
                // Backticks quote each table name in the DELETE statement.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. The FULL checkpoint moves write-ahead
            // log pages into the main file before the vacuum.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so both maps are empty and the tracker watches
        // only the fourteen listed tables.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "LearningProgressModel", "LetterModel", "OnboardingTestAnswerModel", "SimilarWordModel", "SttMisspellingModel", "TopicModel", "VisitModel", "WordModel", "TranslationPracticeCachedModel", "TranslationSentenceModel", "DailyFlagsModel", "AiDialogCategoryModel", "AiDialogTopicModel", "AiDialogScenarioModel");
    }

    public final DatabaseSchemaCallback createOpenDelegate() {
        // Returns a new delegate on each call; createOpenHelper asks for one per open helper.
        return new DatabaseSchemaCallback(this);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Builds a new list on each call. The specs map passed in is not read, which fits
        // getRequiredAutoMigrationSpecs returning an empty set.
        List<Migration> arrayList = new ArrayList<>();
        arrayList.add(new AutoMigrationStep(2, 3, 13));
        arrayList.add(new AutoMigrationStep(3, 4, 14));
        arrayList.add(new AutoMigrationStep(4, 5, 15));
        arrayList.add(new AutoMigrationStep(5, 6, 16));
        arrayList.add(new AutoMigrationStep(6, 7, 17));
        arrayList.add(new AutoMigrationStep(7, 8, 18));
        arrayList.add(new AutoMigrationStep(9, 10, 19));
        arrayList.add(new AutoMigrationStep(10, 11, 12));
        return arrayList;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration step needs a spec class.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO type maps to an empty list, so no type converters are required.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WordsPresenterHolder.class, Collections.emptyList());
        _typeConvertersMap.put(WordModelDao.class, Collections.emptyList());
        _typeConvertersMap.put(ListPresenterHolder2.class, Collections.emptyList());
        _typeConvertersMap.put(WordDao.class, Collections.emptyList());
        _typeConvertersMap.put(TopicDao.class, Collections.emptyList());
        _typeConvertersMap.put(VisitDao.class, Collections.emptyList());
        _typeConvertersMap.put(DatabaseHolder.class, Collections.emptyList());
        _typeConvertersMap.put(ListPresenterHolder.class, Collections.emptyList());
        _typeConvertersMap.put(TranslationSentenceDao.class, Collections.emptyList());
        _typeConvertersMap.put(DailyFlagsDao.class, Collections.emptyList());
        _typeConvertersMap.put(SimilarWordDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final SimilarWordDao getLessonDao() {
        // Creates the SimilarWordDao on first call and caches it in similarWordDao.
        if (this.similarWordDao != null) {
            return this.similarWordDao;
        }
        synchronized (this) {
            if (this.similarWordDao == null) {
                this.similarWordDao = new SimilarWordDao(this);
            }
            SimilarWordDao dao = this.similarWordDao;
            return dao;
        }
    }

    @Override
    public final DailyFlagsDao getTaskDao() {
        // Creates the DailyFlagsDao on first call and caches it in onboardingTestAnswerDao.
        if (this.onboardingTestAnswerDao != null) {
            return this.onboardingTestAnswerDao;
        }
        synchronized (this) {
            if (this.onboardingTestAnswerDao == null) {
                this.onboardingTestAnswerDao = new DailyFlagsDao(this);
            }
            DailyFlagsDao dailyFlagsDao = this.onboardingTestAnswerDao;
            return dailyFlagsDao;
        }
    }

    @Override
    public final WordDao getCardDao() {
        // Creates the WordDao on first call; later calls return it without locking.
        if (this.wordDao != null) {
            return this.wordDao;
        }
        synchronized (this) {
            if (this.wordDao == null) {
                this.wordDao = new WordDao(this);
            }
            WordDao dao = this.wordDao;
            return dao;
        }
    }

    @Override
    public final TopicDao getStatisticsDao() {
        // Creates the TopicDao on first call; later calls return it without locking.
        if (this.topicDao != null) {
            return this.topicDao;
        }
        synchronized (this) {
            if (this.topicDao == null) {
                this.topicDao = new TopicDao(this);
            }
            TopicDao dao = this.topicDao;
            return dao;
        }
    }

    @Override
    public final DatabaseHolder getScenarioDao() {
        // Creates the DatabaseHolder on first call and caches it in sttMisspellingDao.
        if (this.sttMisspellingDao != null) {
            return this.sttMisspellingDao;
        }
        synchronized (this) {
            if (this.sttMisspellingDao == null) {
                this.sttMisspellingDao = new DatabaseHolder(this);
            }
            DatabaseHolder databaseHolder = this.sttMisspellingDao;
            return databaseHolder;
        }
    }

    @Override
    public final VisitDao getPhraseDao() {
        // Creates the VisitDao on first call; like every getter here, it locks on the database
        // only the first time.
        if (this.visitDao != null) {
            return this.visitDao;
        }
        synchronized (this) {
            if (this.visitDao == null) {
                this.visitDao = new VisitDao(this);
            }
            VisitDao dao = this.visitDao;
            return dao;
        }
    }
}
