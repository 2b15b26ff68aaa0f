/*
 * Runs one of three SQL jobs on the Database passed to invoke. The job is picked by the kind fixed
 * at construction, and each job filters by the stored topicId and by the payload cast to a
 * TranslationPracticeDirection. Each job prepares a statement, binds topicId to parameter 1 and
 * the direction's ordinal to parameter 2, and steps it. A finally block closes the statement, so
 * it is released on every return or exception. Case 0 returns Unit, case 1 returns a list of
 * TranslationPracticeCachedModel rows, and any other kind returns an Integer count or null. The
 * source field is stored but never read in invoke.
 */
package app.core;

import com.daldano.domain.TranslationPracticeDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving jobs picked by kind: 0 deletes, 1 loads, 2 counts cached
 * translation-practice rows for a topic and direction. (Its AI chat tasks event waits in
 * PracticeCacheTask.screens.java.)
 */
public final class PracticeCacheTask implements Function1 {
    /**
     * Selects the job in invoke; any value other than 0 or 1 falls through to the count branch.
     */
    public final int kind;
    public final Object payload;
    public final Object source;
    public final long topicId;

    public PracticeCacheTask(Object source, long topicId, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.topicId = topicId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 2 expect a Database argument and a TranslationPracticeDirection
        // payload.
        switch (this.kind) {
            case 0: {
                // A payload that is not a TranslationPracticeDirection, or an argument that is not
                // a Database, throws ClassCastException here before any statement is prepared.
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                Database connection = (Database) obj;
                Cursor2 statement = connection.prepare("DELETE FROM TRANSLATIONPRACTICECACHEDMODEL WHERE topicId = ? AND translationPracticeDirection = ?");
                try {
                    statement.bindLong(1, this.topicId);
                    // The direction is stored as its enum ordinal, so reordering or inserting
                    // TranslationPracticeDirection constants would change which stored rows match.
                    statement.bindLong(2, direction.ordinal());
                    // A single step runs the delete; its result is ignored, and Unit is returned
                    // whether or not any rows matched.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                Database connection = (Database) obj;
                Cursor2 statement = connection.prepare("SELECT * FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?");
                ArrayList list;
                try {
                    statement.bindLong(1, this.topicId);
                    statement.bindLong(2, direction.ordinal());
                    // Column indexes are looked up by name once before the loop, so the column
                    // order that SELECT * returns does not matter.
                    int idColumn = CursorColumns.columnIndex(statement, "id");
                    int wordIdColumn = CursorColumns.columnIndex(statement, "wordId");
                    int topicIdColumn = CursorColumns.columnIndex(statement, "topicId");
                    int spellingColumn = CursorColumns.columnIndex(statement, "spelling");
                    int directionColumn = CursorColumns.columnIndex(statement, "translationPracticeDirection");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        long id = statement.getLong(idColumn);
                        long wordId = statement.getLong(wordIdColumn);
                        long rowTopicId = statement.getLong(topicIdColumn);
                        // A NULL spelling is kept as null instead of being read as text.
                        String spelling = statement.isNull(spellingColumn) ? null : statement.getText(spellingColumn);
                        int directionOrdinal = (int) statement.getLong(directionColumn);
                        // Map the stored ordinal back to its direction
                        TranslationPracticeDirection rowDirection = null;
                        // Linear scan of values(): a stored ordinal of 1, for example, yields the
                        // second declared constant.
                        for (TranslationPracticeDirection candidate : TranslationPracticeDirection.values()) {
                            if (candidate.ordinal() == directionOrdinal) {
                                rowDirection = candidate;
                                break;
                            }
                        }
                        if (rowDirection == null) {
                            // An ordinal outside values() aborts the whole load; the partly built
                            // list is discarded, and the finally block still closes the statement.
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        list.add(new TranslationPracticeCachedModel(id, wordId, rowTopicId, spelling, rowDirection));
                    }
                } finally {
                    statement.close();
                }
                // An empty list comes back when no rows match.
                return list;
            }
            default: {
                // kind 2
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                Database connection = (Database) obj;
                Cursor2 statement = connection.prepare("SELECT COUNT(*) FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?");
                try {
                    statement.bindLong(1, this.topicId);
                    statement.bindLong(2, direction.ordinal());
                    // Returns null if step finds no row or the count is NULL; otherwise the long
                    // count is narrowed to int, so 42 becomes Integer 42.
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
