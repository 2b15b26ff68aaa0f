/*
 * Reads and writes cached translation-practice rows of BrightDataBase. insertAll goes through
 * insertionAdapter. delete, getCount and get each wrap a PracticeCacheTask for the same topic and
 * direction and differ only in its kind number. Every method hands its work to
 * Database.createSingle, so callers receive a Single rather than a direct result.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;
import com.daldano.domain.TranslationPracticeDirection;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for TranslationPracticeCachedModel: the cached practice words of a topic
 * and direction. The queries run through PracticeCacheTask (kinds 0 to 2).
 */
public final class ListPresenterHolder2 {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter insertionAdapter;

    public ListPresenterHolder2(BrightDataBase_Impl database) {
        this.database = database;
        // The adapter receives this holder while construction is still running, after database has
        // been assigned.
        this.insertionAdapter = new RoomInsertAdapter(5, this);
    }

    /** Inserts or replaces the rows; id 0 gets a new id. */
    public final Single insertAll(List<TranslationPracticeCachedModel> rows) {
        return Database.createSingle(this.database, connection -> {
            this.insertionAdapter.insert(connection, rows);
            return Unit.INSTANCE;
        });
    }

    public final Single delete(long topicId, TranslationPracticeDirection direction) {
        // Only the kind number tells these three tasks apart: 0 here, 1 for get and 2 for
        // getCount.
        return Database.createSingle(this.database, new PracticeCacheTask(this, topicId, direction, 0));
    }

    public final Single getCount(long topicId, TranslationPracticeDirection direction) {
        return Database.createSingle(this.database, new PracticeCacheTask(this, topicId, direction, 2));
    }

    public final Single get(long topicId, TranslationPracticeDirection direction) {
        return Database.createSingle(this.database, new PracticeCacheTask(this, topicId, direction, 1));
    }
}
