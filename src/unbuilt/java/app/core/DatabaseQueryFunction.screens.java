// Lambdas of the R8-merged class DatabaseQueryFunction that wait for code not built yet (error
// printers, the enabled-topic lists, the progress topic sort, the user-property counts of
// AnalyticsInfoCallable): they go back into DatabaseQueryFunction when their callers come in.
// Out of the build.
package app.core;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.sequences.Sequence;

class DatabaseQueryFunctionScreenParts {

    // From DatabaseQueryFunction.invoke (its selectors 13 to 16 stay in DatabaseQueryFunction):
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        Object none = null;
        boolean z = true;
        // The selector picks the lambda. Selectors 0, 1, 10 and 11 print the throwable's stack
        // trace, 7 to 9 do nothing, and all of these return Unit.
        switch (i) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return unit;
            case 1:
                ((Throwable) obj).printStackTrace();
                return unit;
            case 2:
                // Throws NullPointerException on a null argument before the cast.
                obj.getClass();
                return ((Sequence) obj).iterator();
            case 3:
                // Identity: the argument comes back as it is, null included.
                return obj;
            case 4:
                // Returns true only for a null argument.
                if (obj != null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 7:
                return unit;
            case 8:
                return unit;
            case 9:
                return unit;
            case 10:
                ((Throwable) obj).printStackTrace();
                return unit;
            case 11:
                ((Throwable) obj).printStackTrace();
                return unit;
            case 17: {
                // Rows come in ascending `order`, and the column is quoted because ORDER is an SQL
                // keyword.
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT * FROM TopicModel WHERE isEnabled = 1 ORDER BY `order` ASC");
                try {
                    // Columns are looked up by name once, before the loop, so the column order of
                    // SELECT * does not matter.
                    int idColumn = CursorColumns.indexOf(cursor, "id");
                    int originalNameColumn = CursorColumns.indexOf(cursor, "originalName");
                    int translatedNameColumn = CursorColumns.indexOf(cursor, "translatedName");
                    int isEnabledColumn = CursorColumns.indexOf(cursor, "isEnabled");
                    int orderColumn = CursorColumns.indexOf(cursor, "order");
                    int isSelectedColumn = CursorColumns.indexOf(cursor, "isSelected");
                    ArrayList topics = new ArrayList();
                    while (cursor.moveToNext()) {
                        // Null text columns give null. isEnabled and isSelected are read as
                        // integers, and any non-zero value counts as true, so 1 and 2 both give
                        // true.
                        topics.add(new TopicModel(cursor.getLong(idColumn), cursor.isNull(originalNameColumn) ? null : cursor.getString(originalNameColumn), cursor.isNull(translatedNameColumn) ? null : cursor.getString(translatedNameColumn), ((int) cursor.getLong(isEnabledColumn)) != 0, cursor.getLong(orderColumn), ((int) cursor.getLong(isSelectedColumn)) != 0));
                    }
                    return topics;
                } finally {
                    // finally closes the cursor even when reading a row throws.
                    cursor.close();
                }
            }
            case 18: {
                // Unlike 12 and 17 there is no ORDER BY, so the row order is whatever SQLite
                // returns.
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT * FROM TopicModel WHERE isEnabled = 1");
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
            case 21:
                // Advances the cursor and reports whether a row was there; the cursor stays with
                // the caller.
                return Boolean.valueOf(((QueryCursor) obj).moveToNext());
            case 22: {
                BaseModel baseModel = (BaseModel) obj;
                // True for LoadStateItem and its subclasses only; a null argument gives false.
                return Boolean.valueOf(baseModel instanceof LoadStateItem);
            }
            case 23: {
                // Reads column 0 of every remaining row; the caller owns the cursor and must close
                // it.
                QueryCursor cursor = (QueryCursor) obj;
                IntArrayList ids = new IntArrayList();
                while (cursor.moveToNext()) {
                    // Narrowed to int, so ids above Integer.MAX_VALUE wrap around.
                    ids.add((int) cursor.getLong(0));
                }
                return IntArrays.toArray(ids);
            }
            case 24: {
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT COUNT(*) FROM VisitModel WHERE atLeastOneTaskFinished = 1");
                try {
                    // COUNT(*) always gives one non-null row, so this returns the count, with 0
                    // when no visit matches; the null guard matters for the SUM queries below.
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 25: {
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT COUNT(*) FROM VisitModel WHERE areDailyTasksFinished = 1 AND date IS NOT NULL");
                try {
                    // For example, with two visits that have areDailyTasksFinished = 1 but a null
                    // date, the result is 0.
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 27: {
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT SUM(sentencesTrainedExtraCount) FROM VisitModel");
                try {
                    // SUM over no rows gives NULL, which is returned as null rather than 0. An
                    // empty VisitModel table gives null, and rows holding 3 and 4 give 7.
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            case 28: {
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT SUM(sentencesTrainedCount) FROM VisitModel");
                try {
                    // As with the extra count above, the total is narrowed to int.
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
            default: {
                // Every selector without its own case above reaches this query and casts its
                // argument to Database, so any other argument type throws ClassCastException.
                QueryCursor cursor = ((Database) obj).rawQuery("SELECT SUM(problemWordsHealedCount) FROM VisitModel");
                try {
                    return (!cursor.moveToNext() || cursor.isNull(0)) ? none : Integer.valueOf((int) cursor.getLong(0));
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
