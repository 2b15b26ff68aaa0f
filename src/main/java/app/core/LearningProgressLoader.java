/*
 * Loads LearningProgressModel rows from the Database passed to invoke, running one of two queries
 * chosen by variant. Variant 0 looks up a single row by id and returns the model or null; every
 * other variant returns a list of models joined with WordModel for the topic given by id. Both
 * paths bind id as the only parameter, find each column by name, turn nullable date columns into
 * dates through the dao's DateConverter, and close the cursor in a finally block. As a Kotlin
 * Function1, it receives the Database as its single argument.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LearningProgressLoader implements Function1 {
    /**
     * Selects the query: 0 loads one row by primary key, any other value loads all qualifying rows
     * of a topic.
     */
    public final int variant;
    public final WordsPresenterHolder dao;
    /**
     * Bound as parameter 1 in both queries: a LearningProgressModel id for variant 0, a WordModel
     * topicId otherwise.
     */
    public final long id;

    public LearningProgressLoader(WordsPresenterHolder dao, long id, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                // The argument must be a Database; anything else fails with ClassCastException.
                Database database = (Database) obj;
                Cursor2 cursor = database.prepare("SELECT * FROM LearningProgressModel WHERE id = ?");
                try {
                    LearningProgressModel learningProgressModel = null;
                    // Parameter indexes are 1-based, so 1 fills the single placeholder in the
                    // query.
                    cursor.bindLong(1, this.id);
                    DateConverter dateConverter = this.dao.dateConverter;
                    // Columns are resolved by name rather than position, so the constructor call
                    // below does not depend on the table's column order.
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int creationDateIndex = CursorColumns.columnIndex(cursor, "creationDate");
                    int trainingProgressIndex = CursorColumns.columnIndex(cursor, "trainingProgress");
                    int trainingErrorIndex = CursorColumns.columnIndex(cursor, "trainingError");
                    int repetitionStepIndex = CursorColumns.columnIndex(cursor, "repetitionStep");
                    int repetitionDateIndex = CursorColumns.columnIndex(cursor, "repetitionDate");
                    int learnedDateIndex = CursorColumns.columnIndex(cursor, "learnedDate");
                    int onFastBrainIndex = CursorColumns.columnIndex(cursor, "onFastBrain");
                    int fastBrainStepIndex = CursorColumns.columnIndex(cursor, "repetitionFastBrainStep");
                    int fastBrainDateIndex = CursorColumns.columnIndex(cursor, "repetitionFastBrainDate");
                    int markedAsKnownIndex = CursorColumns.columnIndex(cursor, "markedAsKnown");
                    int deletedByUserIndex = CursorColumns.columnIndex(cursor, "deletedByUser");
                    int practiceFinishedIndex = CursorColumns.columnIndex(cursor, "translationPracticeFinished");
                    int sentencesFinishedIndex = CursorColumns.columnIndex(cursor, "translationSentencesFinished");
                    // Only the first row is read; with no matching row the method returns null.
                    if (cursor.step()) {
                        // Each date column is passed on as null when it is SQL NULL and as its
                        // stored long otherwise, before conversion; integer flags become booleans
                        // by comparing with zero, so onFastBrain 1 gives true and 0 gives false,
                        // and the two translation counters are narrowed to int.
                        LearningProgressModel loaded = new LearningProgressModel(cursor.getLong(idIndex), dateConverter.longToDate(cursor.isNull(creationDateIndex) ? (Long) null : Long.valueOf(cursor.getLong(creationDateIndex))), cursor.getLong(trainingProgressIndex), cursor.getLong(trainingErrorIndex), cursor.getLong(repetitionStepIndex), dateConverter.longToDate(cursor.isNull(repetitionDateIndex) ? (Long) null : Long.valueOf(cursor.getLong(repetitionDateIndex))), dateConverter.longToDate(cursor.isNull(learnedDateIndex) ? (Long) null : Long.valueOf(cursor.getLong(learnedDateIndex))), ((int) cursor.getLong(onFastBrainIndex)) != 0, cursor.getLong(fastBrainStepIndex), dateConverter.longToDate(cursor.isNull(fastBrainDateIndex) ? (Long) null : Long.valueOf(cursor.getLong(fastBrainDateIndex))), ((int) cursor.getLong(markedAsKnownIndex)) != 0, ((int) cursor.getLong(deletedByUserIndex)) != 0, (int) cursor.getLong(practiceFinishedIndex), (int) cursor.getLong(sentencesFinishedIndex));
                        learningProgressModel = loaded;
                    }
                    return learningProgressModel;
                } finally {
                    // Runs on return and on exception, so the cursor is released on every path.
                    cursor.close();
                }
            }
            default: {
                Database database = (Database) obj;
                // Keeps rows that have started repetition (repetitionStep above 0) or are on fast
                // brain, are not deleted by the user, and whose word is enabled and in the given
                // topic; rows with fewer finished translation sentences come first.
                Cursor2 cursor = database.prepare("SELECT LearningProgressModel.* FROM LearningProgressModel INNER JOIN WordModel ON LearningProgressModel.id = WordModel.id WHERE (LearningProgressModel.repetitionStep > 0 OR LearningProgressModel.onFastBrain = 1) AND LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 AND WordModel.topicId = ? ORDER BY translationSentencesFinished ASC");
                try {
                    cursor.bindLong(1, this.id);
                    DateConverter dateConverter = this.dao.dateConverter;
                    int idIndex = CursorColumns.columnIndex(cursor, "id");
                    int creationDateIndex = CursorColumns.columnIndex(cursor, "creationDate");
                    int trainingProgressIndex = CursorColumns.columnIndex(cursor, "trainingProgress");
                    int trainingErrorIndex = CursorColumns.columnIndex(cursor, "trainingError");
                    int repetitionStepIndex = CursorColumns.columnIndex(cursor, "repetitionStep");
                    int repetitionDateIndex = CursorColumns.columnIndex(cursor, "repetitionDate");
                    int learnedDateIndex = CursorColumns.columnIndex(cursor, "learnedDate");
                    int onFastBrainIndex = CursorColumns.columnIndex(cursor, "onFastBrain");
                    int fastBrainStepIndex = CursorColumns.columnIndex(cursor, "repetitionFastBrainStep");
                    int fastBrainDateIndex = CursorColumns.columnIndex(cursor, "repetitionFastBrainDate");
                    int markedAsKnownIndex = CursorColumns.columnIndex(cursor, "markedAsKnown");
                    int deletedByUserIndex = CursorColumns.columnIndex(cursor, "deletedByUser");
                    int practiceFinishedIndex = CursorColumns.columnIndex(cursor, "translationPracticeFinished");
                    int sentencesFinishedIndex = CursorColumns.columnIndex(cursor, "translationSentencesFinished");
                    // With no matching rows the result is an empty list, not null.
                    ArrayList models = new ArrayList();
                    while (cursor.step()) {
                        // Same column mapping as the single-row case above, applied to every row
                        // in query order.
                        models.add(new LearningProgressModel(cursor.getLong(idIndex), dateConverter.longToDate(cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex))), cursor.getLong(trainingProgressIndex), cursor.getLong(trainingErrorIndex), cursor.getLong(repetitionStepIndex), dateConverter.longToDate(cursor.isNull(repetitionDateIndex) ? null : Long.valueOf(cursor.getLong(repetitionDateIndex))), dateConverter.longToDate(cursor.isNull(learnedDateIndex) ? null : Long.valueOf(cursor.getLong(learnedDateIndex))), ((int) cursor.getLong(onFastBrainIndex)) != 0, cursor.getLong(fastBrainStepIndex), dateConverter.longToDate(cursor.isNull(fastBrainDateIndex) ? null : Long.valueOf(cursor.getLong(fastBrainDateIndex))), ((int) cursor.getLong(markedAsKnownIndex)) != 0, ((int) cursor.getLong(deletedByUserIndex)) != 0, (int) cursor.getLong(practiceFinishedIndex), (int) cursor.getLong(sentencesFinishedIndex)));
                    }
                    return models;
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
