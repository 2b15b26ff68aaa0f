/*
 * Room data access for vocabulary words. Each query and insert method wraps its work in a task and
 * hands it to Database.createSingle with the shared database, returning a Single. The repetition
 * lookups all use WordRepetitionQuery and differ only in the integer selector passed to it.
 * toBrightLevel turns stored level codes back into BrightLevel values.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import androidx.room.util.StringUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Unit;

public final class WordModelDao {
    public final BrightDataBase_Impl database;
    public final RoomInsertAdapter insertAdapter;

    public WordModelDao(BrightDataBase_Impl brightDataBase) {
        new DateConverter(19);
        this.database = brightDataBase;
        this.insertAdapter = new RoomInsertAdapter(7, this);
    }

    /**
     * Accepts exactly the nine codes A1 to C3, case-sensitive. Any other string, such as "a1",
     * goes to Preconditions2.throwIllegalArgument with the value in the message. A null argument
     * fails on getClass before the switch.
     */
    public static BrightLevel toBrightLevel(String brightLevelString) {
        brightLevelString.getClass();
        switch (brightLevelString) {
            case "A1":
                return BrightLevel.A1;
            case "A2":
                return BrightLevel.A2;
            case "A3":
                return BrightLevel.A3;
            case "B1":
                return BrightLevel.B1;
            case "B2":
                return BrightLevel.B2;
            case "B3":
                return BrightLevel.B3;
            case "C1":
                return BrightLevel.C1;
            case "C2":
                return BrightLevel.C2;
            case "C3":
                return BrightLevel.C3;
            default:
                Preconditions2.throwIllegalArgument("Can't convert value to enum, unknown value: ".concat(brightLevelString));
                return null;
        }
    }

    /**
     * Selects enabled words in the given topics that have no LearningProgressModel row yet: the
     * LEFT JOIN with IS NULL keeps only unmatched words, and GROUP BY leaves one row per word id.
     */
    public final Single getUnlearnedWords(List list) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT WordModel.* FROM WordModel LEFT JOIN LearningProgressModel ON WordModel.id = LearningProgressModel.id");
        builder.append("  WHERE LearningProgressModel.id IS NULL AND WordModel.topicId IN (");
        // Writes one placeholder per topic id, so a three-element list yields IN (?,?,?).
        // DbQueryTask is given the same list for these placeholders.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(") AND WordModel.isEnabled = 1 GROUP BY WordModel.id");
        String sql = builder.toString();
        DbQueryTask query = new DbQueryTask(this, sql, list);
        return Database.createSingle(this.database, query);
    }

    /** Inserts or replaces the words in one transaction. */
    public final Single insertAll(List words) {
        // Returns Unit so the Single still emits a value once the adapter has inserted the words
        // on the connection.
        return Database.createSingle(this.database, connection -> {
            this.insertAdapter.insert(connection, words);
            return Unit.INSTANCE;
        });
    }

    /** Count of words on fast brain whose fast-brain repetition is due by the date. */
    public final Single getFastBrainWordsCount(java.util.Date date) {
        return Database.createSingle(this.database, new WordRepetitionQuery(this, date, 0));
    }

    /** Words in repetition (not known, not deleted) whose repetition is due by the date. */
    public final Single getWordsForRepetition(java.util.Date date) {
        return Database.createSingle(this.database, new WordRepetitionQuery(this, date, 1));
    }

    /**
     * Uses selector 2. Each selector value is tied to one WordRepetitionQuery statement, so
     * renumbering them changes what these methods return.
     */
    public final Single getWordsForRepetitionCount(java.util.Date date) {
        return Database.createSingle(this.database, new WordRepetitionQuery(this, date, 2));
    }

    /** Words whose learning progress was created at exactly this date. */
    public final Single getWordsByCreationDate(java.util.Date date) {
        return Database.createSingle(this.database, new WordRepetitionQuery(this, date, 3));
    }

    /**
     * Same pattern with selector 4, passing the date through to that query.
     */
    public final Single getFastBrainWords(java.util.Date date) {
        return Database.createSingle(this.database, new WordRepetitionQuery(this, date, 4));
    }

    /** Up to limit random other words of the topic, none with the word's writing or translation. */
    public final Single getRandomWordsOfTopic(long wordId, long topicId, int limit) {
        return Database.createSingle(this.database, new VocabularyQueryFunction(this, wordId, topicId, limit));
    }
}
