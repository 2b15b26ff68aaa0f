/*
 * Runs one of five SQL queries over WordModel joined to LearningProgressModel on id, picked by
 * kind, with date bound as the single parameter. As a Function1 it takes the Database as its
 * argument, so the caller supplies the connection. Kinds 0 and 2 return an Integer count, while
 * kinds 1 and 3 and every other value return an ArrayList of WordModel. Each query skips disabled
 * words and rows with deletedByUser set, and each prepared statement is closed in a finally block
 * whether reading finishes or throws.
 */
package app.core;

import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class WordRepetitionQuery implements Function1 {
 /**
  * Selects the query: 0 counts fast-brain words due by date, 1 lists repetition words due, 2
  * counts those same words, 3 lists words created exactly on date, and any other value lists the
  * fast-brain words that kind 0 counts.
  */
 public final int kind;
 public final WordModelDao dao;
 /**
  * Bound to the one placeholder after DateConverter.dateToLong. When that yields null, SQL NULL is
  * bound, and since no comparison with NULL is true, the lists come back empty and the counts are
  * 0.
  */
 public final Date date;

 public WordRepetitionQuery(WordModelDao dao, Date date, int kind) {
  this.kind = kind;
  this.dao = dao;
  this.date = date;
 }

 @Override
 public final Object invoke(Object obj) {
  Date queryDate = this.date;
  WordModelDao wordModelDao = this.dao;
  switch (this.kind) {
   case 0: {
    final Database db = (Database) obj;
    // getClass serves as a null check: a null dao throws NullPointerException before any statement
    // is prepared.
    wordModelDao.getClass();
    // Counts distinct word ids that are on the fast brain and not marked known, with
    // repetitionFastBrainDate at or before date; DISTINCT keeps an id counted once even if the
    // join yields it more than once.
    final String sql = "SELECT COUNT(DISTINCT(WordModel.id)) FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1  AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.onFastBrain = 1 AND LearningProgressModel.repetitionFastBrainDate <=?";
    Cursor2 statement = db.prepare(sql);
    try {
     // The conversion sits inside try, so the statement is still closed if it throws.
     Long timestamp = DateConverter.dateToLong(queryDate);
     if (timestamp == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, timestamp.longValue());
     }
     // A COUNT without GROUP BY returns exactly one row, so step normally succeeds; the cast to
     // int truncates any count beyond Integer.MAX_VALUE.
     if (statement.step() && !statement.isNull(0)) {
      return Integer.valueOf((int) statement.getLong(0));
     }
     // Reached only if no row comes back or the count column is NULL.
     return null;
    } finally {
     statement.close();
    }
   }
   case 1: {
    final Database db = (Database) obj;
    wordModelDao.getClass();
    // Lists words with repetitionStep above 0, not marked known, and repetitionDate at or before
    // date. SELECT * returns the columns of both tables, and GROUP BY WordModel.id leaves one row
    // per word. For example, a word with step 2 and a repetitionDate one day before date is
    // listed, while one with step 0 is not.
    final String sql = "SELECT * FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ? GROUP BY WordModel.id";
    Cursor2 statement = db.prepare(sql);
    try {
     Long timestamp = DateConverter.dateToLong(queryDate);
     if (timestamp == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, timestamp.longValue());
     }
     // Column indexes are resolved by name once, before stepping. Both tables carry an id, but the
     // join condition makes them equal, so either index reads the same value.
     int idColumn = CursorColumns.getColumnIndex(statement, "id");
     int topicIdColumn = CursorColumns.getColumnIndex(statement, "topicId");
     int frequencyColumn = CursorColumns.getColumnIndex(statement, "frequency");
     int sublevelColumn = CursorColumns.getColumnIndex(statement, "sublevel");
     int writingColumn = CursorColumns.getColumnIndex(statement, "writing");
     int translationColumn = CursorColumns.getColumnIndex(statement, "translation");
     int transcriptionColumn = CursorColumns.getColumnIndex(statement, "transcription");
     int transliterationColumn = CursorColumns.getColumnIndex(statement, "transliteration");
     int isEnabledColumn = CursorColumns.getColumnIndex(statement, "isEnabled");
     int priorityColumn = CursorColumns.getColumnIndex(statement, "priority");
     int levelColumn = CursorColumns.getColumnIndex(statement, "level");
     int showCountColumn = CursorColumns.getColumnIndex(statement, "showCount");
     ArrayList words = new ArrayList();
     // Each step advances one row, and the loop ends when step returns false, so a query with no
     // matches gives an empty list, not null.
     while (statement.step()) {
      // frequency, sublevel and the four text columns turn NULL into null, and sublevel text goes
      // through WordModelDao.toBrightLevel. isEnabled maps any nonzero value to true. topicId
      // stays long, while priority, level and showCount are narrowed to int.
      words.add(new WordModel(statement.getLong(idColumn), statement.getLong(topicIdColumn), (statement.isNull(frequencyColumn) ? null : Integer.valueOf((int) statement.getLong(frequencyColumn))), statement.isNull(sublevelColumn) ? null : WordModelDao.toBrightLevel(statement.getText(sublevelColumn)), statement.isNull(writingColumn) ? null : statement.getText(writingColumn), statement.isNull(translationColumn) ? null : statement.getText(translationColumn), statement.isNull(transcriptionColumn) ? null : statement.getText(transcriptionColumn), statement.isNull(transliterationColumn) ? null : statement.getText(transliterationColumn), ((int) statement.getLong(isEnabledColumn)) != 0, (int) statement.getLong(priorityColumn), (int) statement.getLong(levelColumn), (int) statement.getLong(showCountColumn)));
     }
     return words;
    } finally {
     statement.close();
    }
   }
   case 2: {
    final Database db = (Database) obj;
    wordModelDao.getClass();
    // Uses the same filter as kind 1 but counts distinct ids, so for one date it equals the size
    // of the list kind 1 returns.
    final String sql = "SELECT COUNT(DISTINCT(WordModel.id)) FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ?";
    Cursor2 statement = db.prepare(sql);
    try {
     Long timestamp = DateConverter.dateToLong(queryDate);
     if (timestamp == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, timestamp.longValue());
     }
     if (statement.step() && !statement.isNull(0)) {
      return Integer.valueOf((int) statement.getLong(0));
     }
     return null;
    } finally {
     statement.close();
    }
   }
   case 3: {
    final Database db = (Database) obj;
    wordModelDao.getClass();
    // Lists words whose creationDate equals date exactly, with no markedAsKnown filter; only
    // WordModel columns are selected, so the name lookups below see a single id column.
    final String sql = "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel  ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0 AND LearningProgressModel.creationDate = ?  GROUP BY WordModel.id";
    Cursor2 statement = db.prepare(sql);
    try {
     Long timestamp = DateConverter.dateToLong(queryDate);
     if (timestamp == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, timestamp.longValue());
     }
     int idColumn = CursorColumns.getColumnIndex(statement, "id");
     int topicIdColumn = CursorColumns.getColumnIndex(statement, "topicId");
     int frequencyColumn = CursorColumns.getColumnIndex(statement, "frequency");
     int sublevelColumn = CursorColumns.getColumnIndex(statement, "sublevel");
     int writingColumn = CursorColumns.getColumnIndex(statement, "writing");
     int translationColumn = CursorColumns.getColumnIndex(statement, "translation");
     int transcriptionColumn = CursorColumns.getColumnIndex(statement, "transcription");
     int transliterationColumn = CursorColumns.getColumnIndex(statement, "transliteration");
     int isEnabledColumn = CursorColumns.getColumnIndex(statement, "isEnabled");
     int priorityColumn = CursorColumns.getColumnIndex(statement, "priority");
     int levelColumn = CursorColumns.getColumnIndex(statement, "level");
     int showCountColumn = CursorColumns.getColumnIndex(statement, "showCount");
     ArrayList words = new ArrayList();
     while (statement.step()) {
      words.add(new WordModel(statement.getLong(idColumn), statement.getLong(topicIdColumn), (statement.isNull(frequencyColumn) ? null : Integer.valueOf((int) statement.getLong(frequencyColumn))), statement.isNull(sublevelColumn) ? null : WordModelDao.toBrightLevel(statement.getText(sublevelColumn)), statement.isNull(writingColumn) ? null : statement.getText(writingColumn), statement.isNull(translationColumn) ? null : statement.getText(translationColumn), statement.isNull(transcriptionColumn) ? null : statement.getText(transcriptionColumn), statement.isNull(transliterationColumn) ? null : statement.getText(transliterationColumn), ((int) statement.getLong(isEnabledColumn)) != 0, (int) statement.getLong(priorityColumn), (int) statement.getLong(levelColumn), (int) statement.getLong(showCountColumn)));
     }
     return words;
    } finally {
     statement.close();
    }
   }
   default: {
    final Database db = (Database) obj;
    wordModelDao.getClass();
    // Reached for any kind outside 0 to 3: lists the same rows kind 0 counts, one per word through
    // GROUP BY.
    final String sql = "SELECT * FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1  AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.onFastBrain = 1 AND LearningProgressModel.repetitionFastBrainDate <=? GROUP BY WordModel.id";
    Cursor2 statement = db.prepare(sql);
    try {
     Long timestamp = DateConverter.dateToLong(queryDate);
     if (timestamp == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, timestamp.longValue());
     }
     int idColumn = CursorColumns.getColumnIndex(statement, "id");
     int topicIdColumn = CursorColumns.getColumnIndex(statement, "topicId");
     int frequencyColumn = CursorColumns.getColumnIndex(statement, "frequency");
     int sublevelColumn = CursorColumns.getColumnIndex(statement, "sublevel");
     int writingColumn = CursorColumns.getColumnIndex(statement, "writing");
     int translationColumn = CursorColumns.getColumnIndex(statement, "translation");
     int transcriptionColumn = CursorColumns.getColumnIndex(statement, "transcription");
     int transliterationColumn = CursorColumns.getColumnIndex(statement, "transliteration");
     int isEnabledColumn = CursorColumns.getColumnIndex(statement, "isEnabled");
     int priorityColumn = CursorColumns.getColumnIndex(statement, "priority");
     int levelColumn = CursorColumns.getColumnIndex(statement, "level");
     int showCountColumn = CursorColumns.getColumnIndex(statement, "showCount");
     ArrayList words = new ArrayList();
     while (statement.step()) {
      words.add(new WordModel(statement.getLong(idColumn), statement.getLong(topicIdColumn), (statement.isNull(frequencyColumn) ? null : Integer.valueOf((int) statement.getLong(frequencyColumn))), statement.isNull(sublevelColumn) ? null : WordModelDao.toBrightLevel(statement.getText(sublevelColumn)), statement.isNull(writingColumn) ? null : statement.getText(writingColumn), statement.isNull(translationColumn) ? null : statement.getText(translationColumn), statement.isNull(transcriptionColumn) ? null : statement.getText(transcriptionColumn), statement.isNull(transliterationColumn) ? null : statement.getText(transliterationColumn), ((int) statement.getLong(isEnabledColumn)) != 0, (int) statement.getLong(priorityColumn), (int) statement.getLong(levelColumn), (int) statement.getLong(showCountColumn)));
     }
     return words;
    } finally {
     statement.close();
    }
   }
  }
 }
}
