/*
 * Runs VisitModel queries and updates against the database, each wrapped as a raw Rx Single or
 * Maybe that callers cast. The counter methods share VisitCounterUpdate and differ only in the
 * selector they pass.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Date;

/** DAO of BrightDataBase for VisitModel: one row per day the app was used, with its goals and counts. */
public final class VisitDao {
    public final BrightDataBase_Impl database;
    /**
     * Built once per DAO and reused by every insert.
     */
    public final RoomInsertAdapter insertionAdapter;

    public VisitDao(BrightDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new RoomInsertAdapter(6, this);
    }

    /** Inserts or replaces the visit; id 0 gets a new id, which is returned. */
    public final Single insert(VisitModel visit) {
        // insertionAdapter does the write on the connection given to this lambda, and the id it
        // returns becomes the Single's value.
        return Database.createSingle(this.database, connection -> this.insertionAdapter.insertAndReturnId(connection, visit));
    }

    public final Maybe getLastVisit() {
        // A Maybe, so an empty table yields an empty result rather than an error.
        return Database.createMaybe(this.database, new VisitQueryFunction(this, 0));
    }

    public final Single getAllVisits() {
        // VisitRepository sorts this list newest first.
        return Database.createSingle(this.database, new VisitQueryFunction(this, 1));
    }

    /** The translation practices finished on all days; empty before any visit. */
    public final Maybe getTranslationPracticeFinishedSum() {
        return Database.createMaybe(this.database, new DatabaseQueryFunction(26));
    }

    public final Single addSentencesTrained(int count, Date date) {
        // count and date travel with a selector, and that selector alone tells these add methods
        // apart.
        return Database.createSingle(this.database, new VisitCounterUpdate(this, count, date, 1));
    }

    public final Single addSentencesTrainedExtra(int count, Date date) {
        return Database.createSingle(this.database, new VisitCounterUpdate(this, count, date, 2));
    }

    public final Single addRepeatedWords(int count, Date date) {
        return Database.createSingle(this.database, new VisitCounterUpdate(this, count, date, 4));
    }

    public final Single addTrainedWords(int count, Date date) {
        return Database.createSingle(this.database, new VisitCounterUpdate(this, count, date, 5));
    }

    public final Single addDifficultWordsTrained(int count, Date date) {
        return Database.createSingle(this.database, new VisitCounterUpdate(this, count, date, 6));
    }
}
