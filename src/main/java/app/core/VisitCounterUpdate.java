/*
 * Adds count to one counter column of the VisitModel row whose date equals the converted date,
 * using the Database passed to invoke. counterType, fixed at construction, chooses the UPDATE
 * text. Each path prepares it, binds count as parameter 1 and the date as parameter 2, steps once
 * and closes the statement in a finally block. invoke returns Unit.INSTANCE, and any Throwable is
 * rethrown unchanged through sneakyThrow.
 */
package app.core;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisitCounterUpdate implements Function1 {
    /**
     * Chooses the column, so one instance always updates the same column.
     */
    public final int counterType;
    public final VisitDao database;
    /**
     * The SQL adds this value rather than assigning it, so a negative count lowers the stored
     * value.
     */
    public final int count;
    /**
     * Matched against VisitModel.date after DateConverter.dateToLong. When no row has that value,
     * the UPDATE changes nothing and no error results.
     */
    public final Date date;

    public VisitCounterUpdate(VisitDao database, int count, Date date, int counterType) {
        this.counterType = counterType;
        this.database = database;
        this.count = count;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // An argument of any other type fails this cast, and the ClassCastException leaves
            // through the catch below.
            Database db = (Database) obj;
            // 0 adds to learnedWordsWithoutMistakes, 1 to sentencesTrainedCount, 2 to
            // sentencesTrainedExtraCount, 4 to repeatedWordsCount, 5 to trainedWordsCount, 6 to
            // difficultWordsTrainedCount, and any other value to problemWordsHealedCount.
            String sql;
            // Only 4, 5 and 6 set sql here; every other value leaves it null and goes on to the
            // second switch.
            switch (this.counterType) {
                case 4:
                    sql = "UPDATE VisitModel SET repeatedWordsCount = repeatedWordsCount + ? WHERE date = ?";
                    break;
                case 5:
                    sql = "UPDATE VisitModel SET trainedWordsCount = trainedWordsCount + ? WHERE date = ?";
                    break;
                case 6:
                    sql = "UPDATE VisitModel SET difficultWordsTrainedCount = difficultWordsTrainedCount + ? WHERE date = ?";
                    break;
                default:
                    sql = null;
            }
            if (sql != null) {
                Cursor2 statement = db.prepare(sql);
                try {
                    statement.bindLong(1, this.count);
                    statement.bindLong(2, DateConverter.dateToLong(this.date));
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    // Runs after the return value is chosen, so the statement is closed on success
                    // and on failure alike.
                    statement.close();
                }
            }
            switch (this.counterType) {
                case 0: {
                    Cursor2 statement = db.prepare("UPDATE VisitModel SET learnedWordsWithoutMistakes = learnedWordsWithoutMistakes + ? WHERE date = ?");
                    try {
                        statement.bindLong(1, this.count);
                        Long timestamp = DateConverter.dateToLong(this.date);
                        // A null timestamp is bound as SQL NULL, and since date = NULL is never
                        // true in SQL, the update then touches no row.
                        if (timestamp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, timestamp);
                        }
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    Cursor2 statement = db.prepare("UPDATE VisitModel SET sentencesTrainedCount = sentencesTrainedCount + ? WHERE date = ?");
                    try {
                        statement.bindLong(1, this.count);
                        Long timestamp = DateConverter.dateToLong(this.date);
                        if (timestamp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, timestamp);
                        }
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    Cursor2 statement = db.prepare("UPDATE VisitModel SET sentencesTrainedExtraCount = sentencesTrainedExtraCount + ? WHERE date = ?");
                    try {
                        statement.bindLong(1, this.count);
                        Long timestamp = DateConverter.dateToLong(this.date);
                        if (timestamp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, timestamp);
                        }
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    Cursor2 statement = db.prepare("UPDATE VisitModel SET problemWordsHealedCount = problemWordsHealedCount + ? WHERE date = ?");
                    try {
                        statement.bindLong(1, this.count);
                        Long timestamp = DateConverter.dateToLong(this.date);
                        if (timestamp == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindLong(2, timestamp);
                        }
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Catches failures from the cast, prepare, bind, step and close. The same object is
            // rethrown, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original Throwable is thrown here;
        // the RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
