/*
 * Runs one of several fixed reads, chosen by the selector given at construction. Selectors 12 to
 * 16 and 26 treat the argument as a Database. Each opens a cursor with rawQuery, reads it, and
 * closes it in a finally block, so the cursor is released even when reading throws. Selectors 19
 * and 20 treat the argument as a ProgressStats and only derive a value from it. Count queries
 * return an Integer or null. List queries return an ArrayList of TopicModel built row by row.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 that runs a different body per selector: the TopicModel counts (13, 14, 16; read by
 * AnalyticsInfoCallable) and the selected topics TopicDao runs (15), the enabled topics of the topics screen (12), the training tab's
 * topic sort (19, 20) and the translation
 * practices finished (26). The other
 * selectors wait in DatabaseQueryFunction.screens.java
 * and DatabaseQueryFunction.library.java.
 */
public final class DatabaseQueryFunction implements Function1 {
    /**
     * Chooses the branch of invoke; any value other than 12, 13, 14, 15, 19, 20 or 26 takes the
     * default count query.
     */
    public final int selector;

    public DatabaseQueryFunction(int selector) {
        this.selector = selector;
    }

    /** The argument is the Database the query runs on. */
    @Override
    public final Object invoke(Object obj) {
        Object none = null;
        switch (this.selector) {
            case 19: {
                ProgressStats progressStats = (ProgressStats) obj;
                // Yields a negative or zero ratio; for example 3 learned out of 12 gives -0.25. A
                // zero total gives -Infinity, or NaN when learned is also 0, instead of
                // throwing.
                return Float.valueOf(((float) (-progressStats.learned)) / progressStats.total);
            }
            // The argument must be a ProgressStats here; its order value is returned unchanged.
            case 20:
                return ((ProgressStats) obj).order;
            case 26: {
                // SUM over no rows is NULL, so an empty VisitModel table yields null rather than
                // 0.
                Cursor cursor = ((Database) obj).rawQuery("SELECT SUM(translationPracticeFinished) FROM VisitModel");
                try {
                    // A cursor with no row also yields null; the long sum is narrowed to int, so a
                    // total above Integer.MAX_VALUE wraps.
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 12: {
                Cursor cursor = ((Database) obj).rawQuery("SELECT * FROM TopicModel WHERE isEnabled = 1 ORDER BY `order` ASC");
                try {
                    // Column indices are looked up by name once, before the loop, and reused for
                    // every row; the query selects all columns, so each name is expected to exist.
                    int idColumn = CursorColumns.indexOf(cursor, "id");
                    int originalNameColumn = CursorColumns.indexOf(cursor, "originalName");
                    int translatedNameColumn = CursorColumns.indexOf(cursor, "translatedName");
                    int isEnabledColumn = CursorColumns.indexOf(cursor, "isEnabled");
                    int orderColumn = CursorColumns.indexOf(cursor, "order");
                    int isSelectedColumn = CursorColumns.indexOf(cursor, "isSelected");
                    // Rows arrive sorted by order ascending, and the list keeps that order; no
                    // enabled topic gives an empty list, not null.
                    ArrayList topics = new ArrayList();
                    while (cursor.moveToNext()) {
                        // Null name columns stay null in the model. The integer flags become
                        // booleans by testing for non-zero, so a stored 2 reads as true, like 1.
                        topics.add(new TopicModel(cursor.getLong(idColumn), cursor.isNull(originalNameColumn) ? null : cursor.getString(originalNameColumn), cursor.isNull(translatedNameColumn) ? null : cursor.getString(translatedNameColumn), ((int) cursor.getLong(isEnabledColumn)) != 0, cursor.getLong(orderColumn), ((int) cursor.getLong(isSelectedColumn)) != 0));
                    }
                    return topics;
                } finally {
                    cursor.close();
                }
            }
            case 13: {
                // COUNT(*) always returns one non-null row, so this yields 0 rather than null when
                // no topic is both selected and enabled.
                Cursor cursor = ((Database) obj).rawQuery("SELECT COUNT(*) FROM TopicModel WHERE isSelected = 1 AND isEnabled = 1");
                try {
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 14: {
                // Counts distinct topics that have at least one enabled, not user-deleted word
                // with training progress, a training error or a known mark. The inner join drops
                // words with no LearningProgressModel row of the same id.
                Cursor cursor = ((Database) obj).rawQuery("SELECT COUNT(DISTINCT(WordModel.topicId)) FROM WordModel INNER JOIN LearningProgressModel ON WordModel.id = LearningProgressModel.id WHERE (LearningProgressModel.trainingProgress > 0 OR LearningProgressModel.trainingError > 0 OR LearningProgressModel.markedAsKnown = 1) AND LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 ");
                try {
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 15: {
                // Same row mapping as selector 12, but only topics that are also selected are
                // returned.
                Cursor cursor = ((Database) obj).rawQuery("SELECT * FROM  TopicModel WHERE isSelected=1 AND isEnabled = 1 ORDER BY `order` ASC");
                try {
                    int idColumn = CursorColumns.indexOf(cursor, "id");
                    int originalNameColumn = CursorColumns.indexOf(cursor, "originalName");
                    int translatedNameColumn = CursorColumns.indexOf(cursor, "translatedName");
                    int isEnabledColumn = CursorColumns.indexOf(cursor, "isEnabled");
                    int orderColumn = CursorColumns.indexOf(cursor, "order");
                    int isSelectedColumn = CursorColumns.indexOf(cursor, "isSelected");
                    ArrayList topics = new ArrayList();
                    while (cursor.moveToNext()) {
                        topics.add(new TopicModel(cursor.getLong(idColumn), cursor.isNull(originalNameColumn) ? null : cursor.getString(originalNameColumn), cursor.isNull(translatedNameColumn) ? null : cursor.getString(translatedNameColumn), ((int) cursor.getLong(isEnabledColumn)) != 0, cursor.getLong(orderColumn), ((int) cursor.getLong(isSelectedColumn)) != 0));
                    }
                    return topics;
                } finally {
                    cursor.close();
                }
            }
            default: {
                // selector 16
                Cursor cursor = ((Database) obj).rawQuery("SELECT COUNT(*) FROM TopicModel WHERE isEnabled = 1");
                try {
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
