/*
 * Picks up to limit random enabled words from the same topic as a reference word, maps each row to
 * a WordModel and returns them in an ArrayList. The reference word is skipped, as is any word
 * whose writing or translation equals its own. invoke takes a Database, prepares the SQL, binds
 * the parameters, reads columns by name and closes the statement in finally.
 */
package app.core;

import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class VocabularyQueryFunction implements Function1 {
  public final WordModelDao wordModelDao;
  public final long wordId;
  public final long topicId;
  public final int limit;

  public VocabularyQueryFunction(WordModelDao wordModelDao, long wordId, long topicId, int limit) {
    this.wordModelDao = wordModelDao;
    this.wordId = wordId;
    this.topicId = topicId;
    this.limit = limit;
  }

  @Override
  public final Object invoke(Object obj) {
    long wordId = this.wordId;
    long topicId = this.topicId;
    int limit = this.limit;
    Database database = (Database) obj;
    wordModelDao.getClass();
    // wordId fills placeholders 1, 3 and 4, topicId fills 2 and limit fills 5. If wordId matches
    // no row, both subqueries give NULL, the comparison with NULL is never true, and the list
    // comes back empty; words with a NULL writing or translation are excluded the same way.
    Cursor2 statement = database.prepare("SELECT * FROM WordModel WHERE id <> ? AND topicId = ? AND writing <> (SELECT writing FROM WordModel WHERE id =?) AND translation <> (SELECT translation FROM WordModel WHERE id =?) AND isEnabled = 1 ORDER BY RANDOM() LIMIT (?)");
    try {
      statement.bindLong(1, wordId);
      statement.bindLong(2, topicId);
      statement.bindLong(3, wordId);
      statement.bindLong(4, wordId);
      statement.bindLong(5, limit);
      // Columns are looked up by name once before the loop, so the mapping does not depend on the
      // column order of SELECT *.
      int idIndex = CursorColumns.columnIndex(statement, "id");
      int topicIdIndex = CursorColumns.columnIndex(statement, "topicId");
      int frequencyIndex = CursorColumns.columnIndex(statement, "frequency");
      int sublevelIndex = CursorColumns.columnIndex(statement, "sublevel");
      int writingIndex = CursorColumns.columnIndex(statement, "writing");
      int translationIndex = CursorColumns.columnIndex(statement, "translation");
      int transcriptionIndex = CursorColumns.columnIndex(statement, "transcription");
      int transliterationIndex = CursorColumns.columnIndex(statement, "transliteration");
      int isEnabledIndex = CursorColumns.columnIndex(statement, "isEnabled");
      int priorityIndex = CursorColumns.columnIndex(statement, "priority");
      int levelIndex = CursorColumns.columnIndex(statement, "level");
      int showCountIndex = CursorColumns.columnIndex(statement, "showCount");
      ArrayList words = new ArrayList();
      while (statement.step()) {
        long id = statement.getLong(idIndex);
        long rowTopicId = statement.getLong(topicIdIndex);
        String transliteration = null;
        // Nullable columns are checked with isNull first; frequency becomes a boxed Integer, and
        // sublevel is converted to a BrightLevel by WordModelDao.toBrightLevel.
        Integer frequency = statement.isNull(frequencyIndex) ? null : Integer.valueOf((int) statement.getLong(frequencyIndex));
        BrightLevel brightLevel = statement.isNull(sublevelIndex) ? null : WordModelDao.toBrightLevel(statement.getText(sublevelIndex));
        String writing = statement.isNull(writingIndex) ? null : statement.getText(writingIndex);
        String translation = statement.isNull(translationIndex) ? null : statement.getText(translationIndex);
        String transcription = statement.isNull(transcriptionIndex) ? null : statement.getText(transcriptionIndex);
        if (!statement.isNull(transliterationIndex)) {
          transliteration = statement.getText(transliterationIndex);
        }
        // isEnabled, priority, level and showCount are read without null checks and narrowed from
        // long to int; isEnabled maps any nonzero value to true, though the query only returns
        // rows where it is 1.
        words.add(new WordModel(id, rowTopicId, frequency, brightLevel, writing, translation, transcription, transliteration, (int) statement.getLong(isEnabledIndex) != 0, (int) statement.getLong(priorityIndex), (int) statement.getLong(levelIndex), (int) statement.getLong(showCountIndex)));
      }
      return words;
    } finally {
      statement.close();
    }
  }
}
