package app.core;

import com.daldano.domain.model.vocabulary_task.BrightLevel;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class WordRepetitionQuery implements Function1 {
 public final int kind;
 public final WordModelDao dao;
 public final Date date;

 public WordRepetitionQuery(WordModelDao dao, Date date, int i) {
  this.kind = i;
  this.dao = dao;
  this.date = date;
 }

 @Override
 public final Object invoke(Object obj) {
  int kind = this.kind;
  Date queryDate = this.date;
  WordModelDao wordModelDao = this.dao;
  switch (kind) {
   case 0: {
    final Database db = (Database) obj;
    wordModelDao.getClass();
    final String sql = "SELECT COUNT(DISTINCT(WordModel.id)) FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1  AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.onFastBrain = 1 AND LearningProgressModel.repetitionFastBrainDate <=?";
    Cursor2 statement = db.prepare(sql);
    Date date = queryDate;
    try {
     Long dateToLong = DateConverter.dateToLong(date);
     if (dateToLong == null) {
      statement.bindNull(1);
     } else {
      statement.bindLong(1, dateToLong.longValue());
     }
     if (statement.step() && !statement.isNull(0)) {
      return Integer.valueOf((int) statement.getLong(0));
     }
     return null;
    } finally {
     statement.close();
    }
   }
   case 1:
    final Database db2 = (Database) obj;
    wordModelDao.getClass();
    final String sql2 = "SELECT * FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ? GROUP BY WordModel.id";
    Cursor2 statement2 = db2.prepare(sql2);
    Date date2 = queryDate;
    try {
     Long dateToLong2 = DateConverter.dateToLong(date2);
     if (dateToLong2 == null) {
      statement2.bindNull(1);
     } else {
      statement2.bindLong(1, dateToLong2.longValue());
     }
     int wordColum = CursorColumns.getColumnIndex(statement2, "id");
     int wordColum2 = CursorColumns.getColumnIndex(statement2, "topicId");
     int wordColum3 = CursorColumns.getColumnIndex(statement2, "frequency");
     int wordColum4 = CursorColumns.getColumnIndex(statement2, "sublevel");
     int wordColum5 = CursorColumns.getColumnIndex(statement2, "writing");
     int wordColum6 = CursorColumns.getColumnIndex(statement2, "translation");
     int wordColum7 = CursorColumns.getColumnIndex(statement2, "transcription");
     int wordColum8 = CursorColumns.getColumnIndex(statement2, "transliteration");
     int wordColum9 = CursorColumns.getColumnIndex(statement2, "isEnabled");
     int wordColum10 = CursorColumns.getColumnIndex(statement2, "priority");
     int wordColum11 = CursorColumns.getColumnIndex(statement2, "level");
     int wordColum12 = CursorColumns.getColumnIndex(statement2, "showCount");
     ArrayList arrayList = new ArrayList();
     while (statement2.step()) {
      arrayList.add(new WordModel(statement2.getLong(wordColum), statement2.getLong(wordColum2), (statement2.isNull(wordColum3) ? null : Integer.valueOf((int) statement2.getLong(wordColum3))), statement2.isNull(wordColum4) ? null : WordModelDao.toBrightLevel(statement2.getText(wordColum4)), statement2.isNull(wordColum5) ? null : statement2.getText(wordColum5), statement2.isNull(wordColum6) ? null : statement2.getText(wordColum6), statement2.isNull(wordColum7) ? null : statement2.getText(wordColum7), statement2.isNull(wordColum8) ? null : statement2.getText(wordColum8), ((int) statement2.getLong(wordColum9)) != 0, (int) statement2.getLong(wordColum10), (int) statement2.getLong(wordColum11), (int) statement2.getLong(wordColum12)));
     }
     return arrayList;
    } finally {
     statement2.close();
    }
   case 2: {
    final Database db3 = (Database) obj;
    wordModelDao.getClass();
    final String sql3 = "SELECT COUNT(DISTINCT(WordModel.id)) FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1 AND LearningProgressModel.repetitionStep > 0 AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.repetitionDate <= ?";
    Cursor2 statement3 = db3.prepare(sql3);
    Date date3 = queryDate;
    try {
     Long dateToLong3 = DateConverter.dateToLong(date3);
     if (dateToLong3 == null) {
      statement3.bindNull(1);
     } else {
      statement3.bindLong(1, dateToLong3.longValue());
     }
     if (statement3.step() && !statement3.isNull(0)) {
      return Integer.valueOf((int) statement3.getLong(0));
     }
     return null;
    } finally {
     statement3.close();
    }
   }
   case 3: {
    final Database db4 = (Database) obj;
    wordModelDao.getClass();
    final String sql4 = "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel  ON LearningProgressModel.id = WordModel.id WHERE WordModel.isEnabled = 1 AND LearningProgressModel.deletedByUser = 0 AND LearningProgressModel.creationDate = ?  GROUP BY WordModel.id";
    Cursor2 statement4 = db4.prepare(sql4);
    Date date4 = queryDate;
    try {
     Long dateToLong4 = DateConverter.dateToLong(date4);
     if (dateToLong4 == null) {
      statement4.bindNull(1);
     } else {
      statement4.bindLong(1, dateToLong4.longValue());
     }
     int wordColum13 = CursorColumns.getColumnIndex(statement4, "id");
     int wordColum14 = CursorColumns.getColumnIndex(statement4, "topicId");
     int wordColum15 = CursorColumns.getColumnIndex(statement4, "frequency");
     int wordColum16 = CursorColumns.getColumnIndex(statement4, "sublevel");
     int wordColum17 = CursorColumns.getColumnIndex(statement4, "writing");
     int wordColum18 = CursorColumns.getColumnIndex(statement4, "translation");
     int wordColum19 = CursorColumns.getColumnIndex(statement4, "transcription");
     int wordColum20 = CursorColumns.getColumnIndex(statement4, "transliteration");
     int wordColum21 = CursorColumns.getColumnIndex(statement4, "isEnabled");
     int wordColum22 = CursorColumns.getColumnIndex(statement4, "priority");
     int wordColum23 = CursorColumns.getColumnIndex(statement4, "level");
     int wordColum24 = CursorColumns.getColumnIndex(statement4, "showCount");
     ArrayList arrayList2 = new ArrayList();
     while (statement4.step()) {
      arrayList2.add(new WordModel(statement4.getLong(wordColum13), statement4.getLong(wordColum14), (statement4.isNull(wordColum15) ? null : Integer.valueOf((int) statement4.getLong(wordColum15))), statement4.isNull(wordColum16) ? null : WordModelDao.toBrightLevel(statement4.getText(wordColum16)), statement4.isNull(wordColum17) ? null : statement4.getText(wordColum17), statement4.isNull(wordColum18) ? null : statement4.getText(wordColum18), statement4.isNull(wordColum19) ? null : statement4.getText(wordColum19), statement4.isNull(wordColum20) ? null : statement4.getText(wordColum20), ((int) statement4.getLong(wordColum21)) != 0, (int) statement4.getLong(wordColum22), (int) statement4.getLong(wordColum23), (int) statement4.getLong(wordColum24)));
     }
     return arrayList2;
    } finally {
     statement4.close();
    }
   }
   default: {
    final Database db5 = (Database) obj;
    wordModelDao.getClass();
    final String sql5 = "SELECT * FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.deletedByUser = 0 AND WordModel.isEnabled = 1  AND LearningProgressModel.markedAsKnown = 0 AND LearningProgressModel.onFastBrain = 1 AND LearningProgressModel.repetitionFastBrainDate <=? GROUP BY WordModel.id";
    Cursor2 statement5 = db5.prepare(sql5);
    Date date5 = queryDate;
    try {
     Long dateToLong5 = DateConverter.dateToLong(date5);
     if (dateToLong5 == null) {
      statement5.bindNull(1);
     } else {
      statement5.bindLong(1, dateToLong5.longValue());
     }
     int wordColum25 = CursorColumns.getColumnIndex(statement5, "id");
     int wordColum26 = CursorColumns.getColumnIndex(statement5, "topicId");
     int wordColum27 = CursorColumns.getColumnIndex(statement5, "frequency");
     int wordColum28 = CursorColumns.getColumnIndex(statement5, "sublevel");
     int wordColum29 = CursorColumns.getColumnIndex(statement5, "writing");
     int wordColum30 = CursorColumns.getColumnIndex(statement5, "translation");
     int wordColum31 = CursorColumns.getColumnIndex(statement5, "transcription");
     int wordColum32 = CursorColumns.getColumnIndex(statement5, "transliteration");
     int wordColum33 = CursorColumns.getColumnIndex(statement5, "isEnabled");
     int wordColum34 = CursorColumns.getColumnIndex(statement5, "priority");
     int wordColum35 = CursorColumns.getColumnIndex(statement5, "level");
     int wordColum36 = CursorColumns.getColumnIndex(statement5, "showCount");
     ArrayList arrayList3 = new ArrayList();
     while (statement5.step()) {
      arrayList3.add(new WordModel(statement5.getLong(wordColum25), statement5.getLong(wordColum26), (statement5.isNull(wordColum27) ? null : Integer.valueOf((int) statement5.getLong(wordColum27))), statement5.isNull(wordColum28) ? null : WordModelDao.toBrightLevel(statement5.getText(wordColum28)), statement5.isNull(wordColum29) ? null : statement5.getText(wordColum29), statement5.isNull(wordColum30) ? null : statement5.getText(wordColum30), statement5.isNull(wordColum31) ? null : statement5.getText(wordColum31), statement5.isNull(wordColum32) ? null : statement5.getText(wordColum32), ((int) statement5.getLong(wordColum33)) != 0, (int) statement5.getLong(wordColum34), (int) statement5.getLong(wordColum35), (int) statement5.getLong(wordColum36)));
     }
     return arrayList3;
    } finally {
     statement5.close();
    }
   }
  }
 }
}
