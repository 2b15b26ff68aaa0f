/*
 * Loads learning-progress rows for words that are in repetition or on fast brain, and maps each
 * row to a LearningProgressModel. invoke takes a Database, runs one of two fixed SQL queries that
 * differ only in sort order, reads the columns of each row by index, and returns them as a list.
 * The cursor is closed on every path. Any throwable, checked or not, leaves the method unchanged
 * through rethrow.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LearningProgressQuery implements Function1 {
    /**
     * Picks the sort order: 0 sorts by translationPracticeFinished, and any other value sorts by
     * translationSentencesFinished.
     */
    public final int kind;
    /**
     * Holder the dateConverter is read from; the row mapping itself calls the static
     * DateConverter.longToDate.
     */
    public final WordsPresenterHolder database;

    public LearningProgressQuery(WordsPresenterHolder dao, int kind) {
        this.kind = kind;
        this.database = dao;
    }

    /**
     * The input must be a Database, or the cast throws ClassCastException. The result is an
     * ArrayList of LearningProgressModel, and it is empty when no row matches.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    Database db = (Database) input;
                    DateConverter dateConverter = this.database.dateConverter;
                    // A row is selected when repetitionStep > 0 or onFastBrain = 1, deletedByUser
                    // = 0, and its word exists and is enabled. The inner join drops progress rows
                    // that have no WordModel with the same id. Rows come back in ascending order
                    // of translationPracticeFinished.
                    Cursor2 cursor = db.prepare("SELECT LearningProgressModel.* FROM LearningProgressModel INNER JOIN WordModel ON LearningProgressModel.id = WordModel.id WHERE (LearningProgressModel.repetitionStep > 0 OR LearningProgressModel.onFastBrain = 1) AND LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 ORDER BY translationPracticeFinished ASC");
                    try {
                        // Column indices are looked up by name once, before the loop, so each row
                        // is read by position rather than by name.
                        int idColumn = CursorColumns.getColumnIndexOrThrow(cursor, "id");
                        int creationDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "creationDate");
                        int trainingProgressColumn = CursorColumns.getColumnIndexOrThrow(cursor, "trainingProgress");
                        int trainingErrorColumn = CursorColumns.getColumnIndexOrThrow(cursor, "trainingError");
                        int repetitionStepColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionStep");
                        int repetitionDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionDate");
                        int learnedDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "learnedDate");
                        int onFastBrainColumn = CursorColumns.getColumnIndexOrThrow(cursor, "onFastBrain");
                        int repetitionFastBrainStepColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionFastBrainStep");
                        int repetitionFastBrainDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionFastBrainDate");
                        int markedAsKnownColumn = CursorColumns.getColumnIndexOrThrow(cursor, "markedAsKnown");
                        int deletedByUserColumn = CursorColumns.getColumnIndexOrThrow(cursor, "deletedByUser");
                        int translationPracticeFinishedColumn = CursorColumns.getColumnIndexOrThrow(cursor, "translationPracticeFinished");
                        int translationSentencesFinishedColumn = CursorColumns.getColumnIndexOrThrow(cursor, "translationSentencesFinished");
                        ArrayList list = new ArrayList();
                        // Each step() advances to the next row; the loop ends when step() returns
                        // false.
                        while (cursor.step()) {
                            // Nullable date columns become a null Long before longToDate, so a
                            // NULL date is never read as 0. The integer flags onFastBrain,
                            // markedAsKnown and deletedByUser become booleans by comparing with 0:
                            // a stored 1 gives true and 0 gives false. The two translation
                            // counters are narrowed from long to int.
                            list.add(new LearningProgressModel(cursor.getLong(idColumn), DateConverter.longToDate(cursor.isNull(creationDateColumn) ? null : Long.valueOf(cursor.getLong(creationDateColumn))), cursor.getLong(trainingProgressColumn), cursor.getLong(trainingErrorColumn), cursor.getLong(repetitionStepColumn), DateConverter.longToDate(cursor.isNull(repetitionDateColumn) ? null : Long.valueOf(cursor.getLong(repetitionDateColumn))), DateConverter.longToDate(cursor.isNull(learnedDateColumn) ? null : Long.valueOf(cursor.getLong(learnedDateColumn))), ((int) cursor.getLong(onFastBrainColumn)) != 0, cursor.getLong(repetitionFastBrainStepColumn), DateConverter.longToDate(cursor.isNull(repetitionFastBrainDateColumn) ? null : Long.valueOf(cursor.getLong(repetitionFastBrainDateColumn))), ((int) cursor.getLong(markedAsKnownColumn)) != 0, ((int) cursor.getLong(deletedByUserColumn)) != 0, (int) cursor.getLong(translationPracticeFinishedColumn), (int) cursor.getLong(translationSentencesFinishedColumn)));
                        }
                        return list;
                    } finally {
                        // Closing in finally releases the cursor even when a column lookup or row
                        // mapping throws.
                        cursor.close();
                    }
                }
                // Every kind other than 0 lands here, not only 1.
                default: {
                    Database db = (Database) input;
                    DateConverter dateConverter = this.database.dateConverter;
                    // Same filter and join as case 0; only the ORDER BY column,
                    // translationSentencesFinished, differs.
                    Cursor2 cursor = db.prepare("SELECT LearningProgressModel.* FROM LearningProgressModel INNER JOIN WordModel ON LearningProgressModel.id = WordModel.id WHERE (LearningProgressModel.repetitionStep > 0 OR LearningProgressModel.onFastBrain = 1) AND LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 ORDER BY translationSentencesFinished ASC");
                    try {
                        int idColumn = CursorColumns.getColumnIndexOrThrow(cursor, "id");
                        int creationDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "creationDate");
                        int trainingProgressColumn = CursorColumns.getColumnIndexOrThrow(cursor, "trainingProgress");
                        int trainingErrorColumn = CursorColumns.getColumnIndexOrThrow(cursor, "trainingError");
                        int repetitionStepColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionStep");
                        int repetitionDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionDate");
                        int learnedDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "learnedDate");
                        int onFastBrainColumn = CursorColumns.getColumnIndexOrThrow(cursor, "onFastBrain");
                        int repetitionFastBrainStepColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionFastBrainStep");
                        int repetitionFastBrainDateColumn = CursorColumns.getColumnIndexOrThrow(cursor, "repetitionFastBrainDate");
                        int markedAsKnownColumn = CursorColumns.getColumnIndexOrThrow(cursor, "markedAsKnown");
                        int deletedByUserColumn = CursorColumns.getColumnIndexOrThrow(cursor, "deletedByUser");
                        int translationPracticeFinishedColumn = CursorColumns.getColumnIndexOrThrow(cursor, "translationPracticeFinished");
                        int translationSentencesFinishedColumn = CursorColumns.getColumnIndexOrThrow(cursor, "translationSentencesFinished");
                        ArrayList list = new ArrayList();
                        while (cursor.step()) {
                            list.add(new LearningProgressModel(cursor.getLong(idColumn), DateConverter.longToDate(cursor.isNull(creationDateColumn) ? null : Long.valueOf(cursor.getLong(creationDateColumn))), cursor.getLong(trainingProgressColumn), cursor.getLong(trainingErrorColumn), cursor.getLong(repetitionStepColumn), DateConverter.longToDate(cursor.isNull(repetitionDateColumn) ? null : Long.valueOf(cursor.getLong(repetitionDateColumn))), DateConverter.longToDate(cursor.isNull(learnedDateColumn) ? null : Long.valueOf(cursor.getLong(learnedDateColumn))), ((int) cursor.getLong(onFastBrainColumn)) != 0, cursor.getLong(repetitionFastBrainStepColumn), DateConverter.longToDate(cursor.isNull(repetitionFastBrainDateColumn) ? null : Long.valueOf(cursor.getLong(repetitionFastBrainDateColumn))), ((int) cursor.getLong(markedAsKnownColumn)) != 0, ((int) cursor.getLong(deletedByUserColumn)) != 0, (int) cursor.getLong(translationPracticeFinishedColumn), (int) cursor.getLong(translationSentencesFinishedColumn)));
                        }
                        return list;
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Throwable th) {
            // The throwable passes out as is, without being wrapped, so callers see the original
            // exception type.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the argument unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
