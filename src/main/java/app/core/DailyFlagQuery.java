/*
 * Runs one of four statements against the DailyFlagsModel table for a single date, chosen by
 * queryType when invoke is called with a Database. Cases 0, 1 and the default each read one column
 * of the row for that date and turn it into a Boolean. Case 2 sets isAdditionalAutoExpandTracked
 * to 1 and returns Unit. Every branch converts the date with DateConverter.dateToLong, binds it,
 * steps once and closes the statement in a finally block, even if binding or reading throws.
 */
package app.core;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DailyFlagQuery implements Function1 {

  /**
   * Selects the statement: 0 asks whether a row exists, 1 reads isAnimatedAdditionalTaskCompleted,
   * 2 writes the auto-expand flag, and any other value reads isAdditionalAutoExpandTracked.
   */
  public final int queryType;
  public final DailyFlagsDao dao;
  public final Date date;

  public DailyFlagQuery(DailyFlagsDao dailyFlagsDao, Date date, int queryType) {
    this.queryType = queryType;
    this.dao = dailyFlagsDao;
    this.date = date;
  }

  @Override
  public final Object invoke(Object obj) {
    // For the column reads this stays null when no row matches or the column is NULL, so callers
    // get null rather than false for an unknown date.
    Boolean result = null;
    Date date = this.date;
    DailyFlagsDao dailyFlagsDao = this.dao;
    Database database = (Database) obj;
    switch (this.queryType) {
      case 0:
        // Throws NullPointerException here if dao is null, before any statement is prepared.
        dailyFlagsDao.getClass();
        Cursor2 existsStatement =
            database.prepare("SELECT EXISTS(SELECT * FROM DailyFlagsModel WHERE date =?)");
        try {
          Long timestamp = DateConverter.dateToLong(date);
          // When dateToLong yields null the parameter is bound as NULL, and since date = NULL is
          // never true in SQL, no row can match.
          if (timestamp == null) {
            existsStatement.bindNull(1);
          } else {
            existsStatement.bindLong(1, timestamp.longValue());
          }
          // EXISTS always yields one row holding 0 or 1, so this case returns TRUE or FALSE and
          // never null; for example, 1 gives TRUE.
          if (existsStatement.step()) {
            Integer exists =
                existsStatement.isNull(0) ? null : Integer.valueOf((int) existsStatement.getLong(0));
            if (exists != null) {
              result = Boolean.valueOf(exists.intValue() != 0);
            }
          }
          return result;
        } finally {
          existsStatement.close();
        }
      case 1:
        dailyFlagsDao.getClass();
        Cursor2 animatedStatement =
            database.prepare(
                "SELECT isAnimatedAdditionalTaskCompleted FROM DailyFlagsModel WHERE date = ?");
        try {
          Long timestamp = DateConverter.dateToLong(date);
          if (timestamp == null) {
            animatedStatement.bindNull(1);
          } else {
            animatedStatement.bindLong(1, timestamp.longValue());
          }
          if (animatedStatement.step()) {
            Integer completed =
                animatedStatement.isNull(0) ? null : Integer.valueOf((int) animatedStatement.getLong(0));
            if (completed != null) {
              // Any nonzero stored value counts as true.
              result = Boolean.valueOf(completed.intValue() != 0);
            }
          }
          return result;
        } finally {
          animatedStatement.close();
        }
      case 2:
        dailyFlagsDao.getClass();
        Cursor2 updateStatement =
            database.prepare(
                "UPDATE DailyFlagsModel SET isAdditionalAutoExpandTracked = ? WHERE date = ?");
        try {
          // The flag is always written as 1; parameter 1 is the new value and parameter 2 the
          // date.
          updateStatement.bindLong(1, 1L);
          Long timestamp = DateConverter.dateToLong(date);
          if (timestamp == null) {
            updateStatement.bindNull(2);
          } else {
            updateStatement.bindLong(2, timestamp.longValue());
          }
          // A single step runs the UPDATE; no row count is read, so a date with no row changes
          // nothing and still returns Unit.
          updateStatement.step();
          return Unit.INSTANCE;
        } finally {
          updateStatement.close();
        }
      default:
        dailyFlagsDao.getClass();
        Cursor2 trackedStatement =
            database.prepare(
                "SELECT isAdditionalAutoExpandTracked FROM DailyFlagsModel WHERE date = ?");
        try {
          Long timestamp = DateConverter.dateToLong(date);
          if (timestamp == null) {
            trackedStatement.bindNull(1);
          } else {
            trackedStatement.bindLong(1, timestamp.longValue());
          }
          if (trackedStatement.step()) {
            Integer tracked =
                trackedStatement.isNull(0) ? null : Integer.valueOf((int) trackedStatement.getLong(0));
            if (tracked != null) {
              result = Boolean.valueOf(tracked.intValue() != 0);
            }
          }
          return result;
        } finally {
          trackedStatement.close();
        }
    }
  }
}
