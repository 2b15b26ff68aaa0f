/*
 * Counts words by running one SQL COUNT, chosen by kind, on the given Database and returning that
 * single number. Five kinds extend one base query that counts distinct enabled, not-deleted words
 * that have a progress row. Kind 20 instead counts enabled words with no progress row at all.
 * Kinds 22 and 23 also bind a date that is taken each time invoke runs.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * WordRepository's counts over WordModel and LearningProgressModel (enabled words the user did not
 * delete); kind picks the count. Run on a Database connection, it yields an Integer.
 */
public final class ExerciseFilter implements Function1<Database, Integer> {
    /**
     * DISTINCT counts a word once even if the join returns it on more than one row.
     */
    private static final String PROGRESS = "SELECT COUNT(DISTINCT(WordModel.id)) FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0";

    public final int kind;

    public ExerciseFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer invoke(Database db) {
        String sql;
        // Stays null for kinds whose SQL has no placeholder, and then nothing is bound.
        Long date = null;
        switch (kind) {
            case 16: // learned words
                sql = PROGRESS + " AND LearningProgressModel.learnedDate IS NOT NULL";
                break;
            case 18: // words in repetition
                sql = PROGRESS + " AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0";
                break;
            case 20: // enabled words not started yet
                // Unlike the other kinds, this one ignores deletedByUser: any progress row at all
                // keeps a word out of the count.
                sql = "SELECT COUNT(*) FROM WordModel LEFT JOIN LearningProgressModel ON WordModel.id = LearningProgressModel.id WHERE LearningProgressModel.id IS NULL AND WordModel.isEnabled = 1";
                break;
            case 22: // words learned since today's start
                sql = PROGRESS + " AND LearningProgressModel.learnedDate >= ?";
                // The bound value is the millisecond time of getDateWithOffset(0), read anew on
                // each invoke.
                date = AppHelpers.getDateWithOffset(0).getTime();
                break;
            case 23: // repetitions due by today's date
                sql = PROGRESS + " AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ?";
                date = AppHelpers.getDateWithOffset(0).getTime();
                break;
            // Any kind not listed, not only 19, gets the plain base count.
            default: // 19: words with learning progress
                sql = PROGRESS;
        }
        Cursor2 statement = db.prepare(sql);
        try {
            if (date != null) {
                statement.bindLong(1, date);
            }
            // If the query returns no row the result is 0; the long count is narrowed to int.
            return statement.step() ? (int) statement.getLong(0) : 0;
        } finally {
            // The finally block closes the statement even when bindLong or step throws.
            statement.close();
        }
    }
}
