/*
 * Reads the VisitModel table and turns its rows into VisitModel objects, using one of five SQL
 * queries chosen by the type code fixed at construction. invoke is called with a Database and
 * prepares the chosen statement. It looks up every column index by name, steps through the rows,
 * and converts each column to the Java type the VisitModel constructor expects. The statement is
 * closed in a finally block before returning. Codes 0, 2 and any code outside 0 to 3 return one
 * VisitModel or null; codes 1 and 3 return an ArrayList, which is empty when no rows match. Any
 * failure is rethrown unchanged through sneakyThrow.
 */
package app.core;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of five fixed read queries against the VisitModel table and maps each row to a
 * VisitModel; type picks the query.
 */
public final class VisitQueryFunction implements Function1 {
   // Selects which query invoke runs.
   public final int type;
   public final VisitDao dao;

   /**
    * Stores both arguments without checking them. type is not range-checked, so a value such as 7
    * or -1 is accepted and later runs the default query.
    */
   public VisitQueryFunction(VisitDao dao, int type) {
      this.type = type;
      this.dao = dao;
   }

   /**
    * The argument must be a Database, because each branch casts it before preparing a statement;
    * any other object raises ClassCastException, which the outer catch rethrows. Callers must cast
    * the Object result according to type: VisitModel or null for codes 0, 2 and the default, and
    * an ArrayList of VisitModel for codes 1 and 3.
    */
   @Override
   public final Object invoke(Object input) {
      // The try covers every branch. Any Throwable, checked or not, from prepare, step, the
      // getters or close therefore leaves through sneakyThrow without being wrapped.
      try {
         // Dispatch: 0 is the newest visit, 1 is all visits, 2 is the oldest visit, and 3 is the
         // visits with areDailyTasksFinished equal to 1 in date order. Any other code gives the
         // newest visit with atLeastOneTaskFinished equal to 1.
         switch(this.type) {
         case 0: {
            Database database = (Database)input;
            // Sorting by date descending and keeping one row yields the most recent visit. If
            // several rows share the latest date, the query does not fix which of them comes back.
            Cursor2 statement = database.prepare("SELECT * FROM VisitModel ORDER BY date DESC LIMIT 1 ");
            // Stays null when the table is empty, because the row branch below is then skipped.
            VisitModel result = null;
            try {
               // Every column index is looked up once, by name, before the first step. The mapping
               // therefore does not depend on the column order that SELECT * produces, and each
               // getter below reuses these indexes.
               int idColumn = CursorColumns.getColumnIndex(statement, "id");
               int dateColumn = CursorColumns.getColumnIndex(statement, "date");
               int areDailyTasksFinishedColumn = CursorColumns.getColumnIndex(statement, "areDailyTasksFinished");
               int atLeastOneTaskFinishedColumn = CursorColumns.getColumnIndex(statement, "atLeastOneTaskFinished");
               int repeatWordsGoalColumn = CursorColumns.getColumnIndex(statement, "repeatWordsGoal");
               int learnWordsGoalColumn = CursorColumns.getColumnIndex(statement, "learnWordsGoal");
               int trainWordsGoalColumn = CursorColumns.getColumnIndex(statement, "trainWordsGoal");
               int difficultWordsGoalColumn = CursorColumns.getColumnIndex(statement, "difficultWordsGoal");
               int wordsInSentencesGoalColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesGoal");
               int repeatedWordsCountColumn = CursorColumns.getColumnIndex(statement, "repeatedWordsCount");
               int learnedWordsCountColumn = CursorColumns.getColumnIndex(statement, "learnedWordsCount");
               int trainedWordsCountColumn = CursorColumns.getColumnIndex(statement, "trainedWordsCount");
               int difficultWordsTrainedCountColumn = CursorColumns.getColumnIndex(statement, "difficultWordsTrainedCount");
               int wordsInSentencesCountColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesCount");
               int problemWordsHealedCountColumn = CursorColumns.getColumnIndex(statement, "problemWordsHealedCount");
               int learningsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learningsWithoutMistakes");
               int learnedWordsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learnedWordsWithoutMistakes");
               int translationPracticeFinishedColumn = CursorColumns.getColumnIndex(statement, "translationPracticeFinished");
               int sentencesTrainedCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedCount");
               int sentencesTrainedExtraCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedExtraCount");
               int isEnoughWordsForAdditionalFastBrainColumn = CursorColumns.getColumnIndex(statement, "isEnoughWordsForAdditionalFastBrain");
               // Only one step is taken, because LIMIT 1 allows at most one row. A false result
               // leaves result null.
               if(statement.step()) {
                  // Integer columns are read as long and narrowed with an int cast, which keeps
                  // only the low 32 bits. For example, a stored 4294967301 would come out as 5.
                  int id = (int)statement.getLong(idColumn);
                  // The NULL check comes first so that a missing date reaches
                  // DateConverter.longToDate as null instead of being read as a number.
                  Date date = DateConverter.longToDate(statement.isNull(dateColumn) ? null : Long.valueOf(statement.getLong(dateColumn)));
                  Integer areDailyTasksFinishedValue;
                  // areDailyTasksFinished is the only flag read with a NULL check. A NULL becomes
                  // a null Boolean, which VisitModel receives as a third state besides true and
                  // false.
                  if(statement.isNull(areDailyTasksFinishedColumn)) {
                     areDailyTasksFinishedValue = null;
                  } else {
                     areDailyTasksFinishedValue = (int)statement.getLong(areDailyTasksFinishedColumn);
                  }
                  // Any non-zero stored value counts as true, so 1 and 2 both give TRUE and 0
                  // gives FALSE.
                  Boolean areDailyTasksFinished = areDailyTasksFinishedValue == null ? null : Boolean.valueOf(areDailyTasksFinishedValue.intValue() != 0);
                  // Unlike the flag above, this column is read with no NULL check and goes
                  // straight through the same non-zero rule to a primitive boolean.
                  boolean atLeastOneTaskFinished = (int)statement.getLong(atLeastOneTaskFinishedColumn) != 0;
                  // The five goal columns and the counters after them are plain ints, narrowed
                  // from long in the same way as id.
                  int repeatWordsGoal = (int)statement.getLong(repeatWordsGoalColumn);
                  int learnWordsGoal = (int)statement.getLong(learnWordsGoalColumn);
                  int trainWordsGoal = (int)statement.getLong(trainWordsGoalColumn);
                  int difficultWordsGoal = (int)statement.getLong(difficultWordsGoalColumn);
                  int wordsInSentencesGoal = (int)statement.getLong(wordsInSentencesGoalColumn);
                  int repeatedWordsCount = (int)statement.getLong(repeatedWordsCountColumn);
                  int learnedWordsCount = (int)statement.getLong(learnedWordsCountColumn);
                  int trainedWordsCount = (int)statement.getLong(trainedWordsCountColumn);
                  int difficultWordsTrainedCount = (int)statement.getLong(difficultWordsTrainedCountColumn);
                  int wordsInSentencesCount = (int)statement.getLong(wordsInSentencesCountColumn);
                  int problemWordsHealedCount = (int)statement.getLong(problemWordsHealedCountColumn);
                  int learningsWithoutMistakes = (int)statement.getLong(learningsWithoutMistakesColumn);
                  int learnedWordsWithoutMistakes = (int)statement.getLong(learnedWordsWithoutMistakesColumn);
                  int translationPracticeFinished = (int)statement.getLong(translationPracticeFinishedColumn);
                  int sentencesTrainedCount = (int)statement.getLong(sentencesTrainedCountColumn);
                  int sentencesTrainedExtraCount = (int)statement.getLong(sentencesTrainedExtraCountColumn);
                  // The last constructor argument, decoded with the same non-zero rule as
                  // atLeastOneTaskFinished.
                  boolean isEnoughWordsForAdditionalFastBrain = (int)statement.getLong(isEnoughWordsForAdditionalFastBrainColumn) != 0;
                  // Arguments follow the VisitModel constructor order; swapping two int counts
                  // would still compile but would store the wrong values.
                  result = new VisitModel(id, date, areDailyTasksFinished, atLeastOneTaskFinished, repeatWordsGoal, learnWordsGoal, trainWordsGoal, difficultWordsGoal, wordsInSentencesGoal, repeatedWordsCount, learnedWordsCount, trainedWordsCount, difficultWordsTrainedCount, wordsInSentencesCount, problemWordsHealedCount, learningsWithoutMistakes, learnedWordsWithoutMistakes, translationPracticeFinished, sentencesTrainedCount, sentencesTrainedExtraCount, isEnoughWordsForAdditionalFastBrain);
               }
            } finally {
               // Closing in finally releases the statement whether the mapping succeeded or threw.
               // The close also happens before result is handed back.
               statement.close();
            }
            // A null here means the table had no rows at all.
            return result;
         }
         // Loads every visit into memory at once.
         case 1: {
            Database database = (Database)input;
            // There is no WHERE and no ORDER BY, so the list holds every row in whatever order the
            // database yields them. Callers that need date order must sort the list themselves.
            Cursor2 statement = database.prepare("SELECT * FROM VisitModel");
            ArrayList<VisitModel> list;
            try {
               // Same name-based index lookup as code 0; these indexes stay valid for every row
               // the loop visits.
               int idColumn = CursorColumns.getColumnIndex(statement, "id");
               int dateColumn = CursorColumns.getColumnIndex(statement, "date");
               int areDailyTasksFinishedColumn = CursorColumns.getColumnIndex(statement, "areDailyTasksFinished");
               int atLeastOneTaskFinishedColumn = CursorColumns.getColumnIndex(statement, "atLeastOneTaskFinished");
               int repeatWordsGoalColumn = CursorColumns.getColumnIndex(statement, "repeatWordsGoal");
               int learnWordsGoalColumn = CursorColumns.getColumnIndex(statement, "learnWordsGoal");
               int trainWordsGoalColumn = CursorColumns.getColumnIndex(statement, "trainWordsGoal");
               int difficultWordsGoalColumn = CursorColumns.getColumnIndex(statement, "difficultWordsGoal");
               int wordsInSentencesGoalColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesGoal");
               int repeatedWordsCountColumn = CursorColumns.getColumnIndex(statement, "repeatedWordsCount");
               int learnedWordsCountColumn = CursorColumns.getColumnIndex(statement, "learnedWordsCount");
               int trainedWordsCountColumn = CursorColumns.getColumnIndex(statement, "trainedWordsCount");
               int difficultWordsTrainedCountColumn = CursorColumns.getColumnIndex(statement, "difficultWordsTrainedCount");
               int wordsInSentencesCountColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesCount");
               int problemWordsHealedCountColumn = CursorColumns.getColumnIndex(statement, "problemWordsHealedCount");
               int learningsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learningsWithoutMistakes");
               int learnedWordsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learnedWordsWithoutMistakes");
               int translationPracticeFinishedColumn = CursorColumns.getColumnIndex(statement, "translationPracticeFinished");
               int sentencesTrainedCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedCount");
               int sentencesTrainedExtraCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedExtraCount");
               int isEnoughWordsForAdditionalFastBrainColumn = CursorColumns.getColumnIndex(statement, "isEnoughWordsForAdditionalFastBrain");
               // The list is created before the first step, so an empty table yields an empty list
               // rather than null.
               list = new ArrayList<>();
               // Each successful step moves to the next row, and the loop ends when step reports
               // no further row.
               while(statement.step()) {
                  int id = (int)statement.getLong(idColumn);
                  // A NULL date reaches longToDate as null here too, so rows without a date are
                  // still included.
                  Date date = DateConverter.longToDate(statement.isNull(dateColumn) ? null : Long.valueOf(statement.getLong(dateColumn)));
                  Integer areDailyTasksFinishedValue;
                  // For each row, a NULL areDailyTasksFinished becomes a null Boolean, and any
                  // stored number becomes true unless it is 0.
                  if(statement.isNull(areDailyTasksFinishedColumn)) {
                     areDailyTasksFinishedValue = null;
                  } else {
                     areDailyTasksFinishedValue = (int)statement.getLong(areDailyTasksFinishedColumn);
                  }
                  Boolean areDailyTasksFinished = areDailyTasksFinishedValue == null ? null : Boolean.valueOf(areDailyTasksFinishedValue.intValue() != 0);
                  boolean atLeastOneTaskFinished = (int)statement.getLong(atLeastOneTaskFinishedColumn) != 0;
                  int repeatWordsGoal = (int)statement.getLong(repeatWordsGoalColumn);
                  int learnWordsGoal = (int)statement.getLong(learnWordsGoalColumn);
                  int trainWordsGoal = (int)statement.getLong(trainWordsGoalColumn);
                  int difficultWordsGoal = (int)statement.getLong(difficultWordsGoalColumn);
                  int wordsInSentencesGoal = (int)statement.getLong(wordsInSentencesGoalColumn);
                  // The counters are narrowed to int per row; a value above the int range would
                  // wrap, as described for id.
                  int repeatedWordsCount = (int)statement.getLong(repeatedWordsCountColumn);
                  int learnedWordsCount = (int)statement.getLong(learnedWordsCountColumn);
                  int trainedWordsCount = (int)statement.getLong(trainedWordsCountColumn);
                  int difficultWordsTrainedCount = (int)statement.getLong(difficultWordsTrainedCountColumn);
                  int wordsInSentencesCount = (int)statement.getLong(wordsInSentencesCountColumn);
                  int problemWordsHealedCount = (int)statement.getLong(problemWordsHealedCountColumn);
                  int learningsWithoutMistakes = (int)statement.getLong(learningsWithoutMistakesColumn);
                  int learnedWordsWithoutMistakes = (int)statement.getLong(learnedWordsWithoutMistakesColumn);
                  int translationPracticeFinished = (int)statement.getLong(translationPracticeFinishedColumn);
                  int sentencesTrainedCount = (int)statement.getLong(sentencesTrainedCountColumn);
                  int sentencesTrainedExtraCount = (int)statement.getLong(sentencesTrainedExtraCountColumn);
                  boolean isEnoughWordsForAdditionalFastBrain = (int)statement.getLong(isEnoughWordsForAdditionalFastBrainColumn) != 0;
                  // A fresh VisitModel is appended for each row, so the list size equals the
                  // number of rows stepped. With 3 rows, the list has 3 entries in cursor order.
                  list.add(new VisitModel(id, date, areDailyTasksFinished, atLeastOneTaskFinished, repeatWordsGoal, learnWordsGoal, trainWordsGoal, difficultWordsGoal, wordsInSentencesGoal, repeatedWordsCount, learnedWordsCount, trainedWordsCount, difficultWordsTrainedCount, wordsInSentencesCount, problemWordsHealedCount, learningsWithoutMistakes, learnedWordsWithoutMistakes, translationPracticeFinished, sentencesTrainedCount, sentencesTrainedExtraCount, isEnoughWordsForAdditionalFastBrain));
               }
            } finally {
               // The statement is closed even if a row fails to convert part-way. In that case the
               // partly filled list is dropped as the exception leaves.
               statement.close();
            }
            // On a normal return the list is never null, only possibly empty.
            return list;
         }
         // Oldest visit: the same mapping as code 0, with the sort order reversed.
         case 2: {
            Database database = (Database)input;
            // Ascending order with LIMIT 1 keeps the earliest-dated row. Rows sharing that
            // earliest date are not ordered further.
            Cursor2 statement = database.prepare("SELECT * FROM VisitModel ORDER BY date ASC LIMIT 1 ");
            // null is kept when there is no row to read.
            VisitModel result = null;
            try {
               int idColumn = CursorColumns.getColumnIndex(statement, "id");
               int dateColumn = CursorColumns.getColumnIndex(statement, "date");
               int areDailyTasksFinishedColumn = CursorColumns.getColumnIndex(statement, "areDailyTasksFinished");
               int atLeastOneTaskFinishedColumn = CursorColumns.getColumnIndex(statement, "atLeastOneTaskFinished");
               int repeatWordsGoalColumn = CursorColumns.getColumnIndex(statement, "repeatWordsGoal");
               int learnWordsGoalColumn = CursorColumns.getColumnIndex(statement, "learnWordsGoal");
               int trainWordsGoalColumn = CursorColumns.getColumnIndex(statement, "trainWordsGoal");
               int difficultWordsGoalColumn = CursorColumns.getColumnIndex(statement, "difficultWordsGoal");
               int wordsInSentencesGoalColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesGoal");
               int repeatedWordsCountColumn = CursorColumns.getColumnIndex(statement, "repeatedWordsCount");
               int learnedWordsCountColumn = CursorColumns.getColumnIndex(statement, "learnedWordsCount");
               int trainedWordsCountColumn = CursorColumns.getColumnIndex(statement, "trainedWordsCount");
               int difficultWordsTrainedCountColumn = CursorColumns.getColumnIndex(statement, "difficultWordsTrainedCount");
               int wordsInSentencesCountColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesCount");
               int problemWordsHealedCountColumn = CursorColumns.getColumnIndex(statement, "problemWordsHealedCount");
               int learningsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learningsWithoutMistakes");
               int learnedWordsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learnedWordsWithoutMistakes");
               int translationPracticeFinishedColumn = CursorColumns.getColumnIndex(statement, "translationPracticeFinished");
               int sentencesTrainedCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedCount");
               int sentencesTrainedExtraCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedExtraCount");
               int isEnoughWordsForAdditionalFastBrainColumn = CursorColumns.getColumnIndex(statement, "isEnoughWordsForAdditionalFastBrain");
               // An if rather than a while, since at most one row comes back.
               if(statement.step()) {
                  // id is narrowed from long to int as in the other branches.
                  int id = (int)statement.getLong(idColumn);
                  Date date = DateConverter.longToDate(statement.isNull(dateColumn) ? null : Long.valueOf(statement.getLong(dateColumn)));
                  Integer areDailyTasksFinishedValue;
                  if(statement.isNull(areDailyTasksFinishedColumn)) {
                     areDailyTasksFinishedValue = null;
                  } else {
                     areDailyTasksFinishedValue = (int)statement.getLong(areDailyTasksFinishedColumn);
                  }
                  // The nullable flag keeps its three states here as well: NULL gives null, 0
                  // gives FALSE, and anything else gives TRUE.
                  Boolean areDailyTasksFinished = areDailyTasksFinishedValue == null ? null : Boolean.valueOf(areDailyTasksFinishedValue.intValue() != 0);
                  boolean atLeastOneTaskFinished = (int)statement.getLong(atLeastOneTaskFinishedColumn) != 0;
                  int repeatWordsGoal = (int)statement.getLong(repeatWordsGoalColumn);
                  int learnWordsGoal = (int)statement.getLong(learnWordsGoalColumn);
                  int trainWordsGoal = (int)statement.getLong(trainWordsGoalColumn);
                  int difficultWordsGoal = (int)statement.getLong(difficultWordsGoalColumn);
                  int wordsInSentencesGoal = (int)statement.getLong(wordsInSentencesGoalColumn);
                  int repeatedWordsCount = (int)statement.getLong(repeatedWordsCountColumn);
                  int learnedWordsCount = (int)statement.getLong(learnedWordsCountColumn);
                  int trainedWordsCount = (int)statement.getLong(trainedWordsCountColumn);
                  int difficultWordsTrainedCount = (int)statement.getLong(difficultWordsTrainedCountColumn);
                  int wordsInSentencesCount = (int)statement.getLong(wordsInSentencesCountColumn);
                  int problemWordsHealedCount = (int)statement.getLong(problemWordsHealedCountColumn);
                  int learningsWithoutMistakes = (int)statement.getLong(learningsWithoutMistakesColumn);
                  int learnedWordsWithoutMistakes = (int)statement.getLong(learnedWordsWithoutMistakesColumn);
                  int translationPracticeFinished = (int)statement.getLong(translationPracticeFinishedColumn);
                  int sentencesTrainedCount = (int)statement.getLong(sentencesTrainedCountColumn);
                  int sentencesTrainedExtraCount = (int)statement.getLong(sentencesTrainedExtraCountColumn);
                  boolean isEnoughWordsForAdditionalFastBrain = (int)statement.getLong(isEnoughWordsForAdditionalFastBrainColumn) != 0;
                  result = new VisitModel(id, date, areDailyTasksFinished, atLeastOneTaskFinished, repeatWordsGoal, learnWordsGoal, trainWordsGoal, difficultWordsGoal, wordsInSentencesGoal, repeatedWordsCount, learnedWordsCount, trainedWordsCount, difficultWordsTrainedCount, wordsInSentencesCount, problemWordsHealedCount, learningsWithoutMistakes, learnedWordsWithoutMistakes, translationPracticeFinished, sentencesTrainedCount, sentencesTrainedExtraCount, isEnoughWordsForAdditionalFastBrain);
               }
            } finally {
               // Released in finally, as in every branch, before returning.
               statement.close();
            }
            // Returns the oldest visit, or null for an empty table. With rows dated day 1 and day
            // 5, the day 1 row is returned.
            return result;
         }
         // Visits whose areDailyTasksFinished column equals exactly 1, oldest first.
         case 3: {
            Database database = (Database)input;
            // The filter compares with 1, so rows holding NULL are left out. A row holding 2 is
            // also left out, even though the mapping below would read 2 as true.
            Cursor2 statement = database.prepare("SELECT * FROM VisitModel WHERE areDailyTasksFinished = 1 ORDER BY date ASC");
            ArrayList<VisitModel> list;
            try {
               // Index lookup by name once per call, before stepping, as in the other branches.
               int idColumn = CursorColumns.getColumnIndex(statement, "id");
               int dateColumn = CursorColumns.getColumnIndex(statement, "date");
               int areDailyTasksFinishedColumn = CursorColumns.getColumnIndex(statement, "areDailyTasksFinished");
               int atLeastOneTaskFinishedColumn = CursorColumns.getColumnIndex(statement, "atLeastOneTaskFinished");
               int repeatWordsGoalColumn = CursorColumns.getColumnIndex(statement, "repeatWordsGoal");
               int learnWordsGoalColumn = CursorColumns.getColumnIndex(statement, "learnWordsGoal");
               int trainWordsGoalColumn = CursorColumns.getColumnIndex(statement, "trainWordsGoal");
               int difficultWordsGoalColumn = CursorColumns.getColumnIndex(statement, "difficultWordsGoal");
               int wordsInSentencesGoalColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesGoal");
               int repeatedWordsCountColumn = CursorColumns.getColumnIndex(statement, "repeatedWordsCount");
               int learnedWordsCountColumn = CursorColumns.getColumnIndex(statement, "learnedWordsCount");
               int trainedWordsCountColumn = CursorColumns.getColumnIndex(statement, "trainedWordsCount");
               int difficultWordsTrainedCountColumn = CursorColumns.getColumnIndex(statement, "difficultWordsTrainedCount");
               int wordsInSentencesCountColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesCount");
               int problemWordsHealedCountColumn = CursorColumns.getColumnIndex(statement, "problemWordsHealedCount");
               int learningsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learningsWithoutMistakes");
               int learnedWordsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learnedWordsWithoutMistakes");
               int translationPracticeFinishedColumn = CursorColumns.getColumnIndex(statement, "translationPracticeFinished");
               int sentencesTrainedCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedCount");
               int sentencesTrainedExtraCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedExtraCount");
               int isEnoughWordsForAdditionalFastBrainColumn = CursorColumns.getColumnIndex(statement, "isEnoughWordsForAdditionalFastBrain");
               // Created before stepping, so no matching rows means an empty list, not null.
               list = new ArrayList<>();
               // Rows arrive in ascending date order. For example, matching rows dated day 3 and
               // day 1 give the list [day 1, day 3].
               while(statement.step()) {
                  int id = (int)statement.getLong(idColumn);
                  Date date = DateConverter.longToDate(statement.isNull(dateColumn) ? null : Long.valueOf(statement.getLong(dateColumn)));
                  Integer areDailyTasksFinishedValue;
                  if(statement.isNull(areDailyTasksFinishedColumn)) {
                     areDailyTasksFinishedValue = null;
                  } else {
                     areDailyTasksFinishedValue = (int)statement.getLong(areDailyTasksFinishedColumn);
                  }
                  // Because of the WHERE clause, the stored value is 1 for every row here, so
                  // areDailyTasksFinished always decodes to TRUE in this list.
                  Boolean areDailyTasksFinished = areDailyTasksFinishedValue == null ? null : Boolean.valueOf(areDailyTasksFinishedValue.intValue() != 0);
                  boolean atLeastOneTaskFinished = (int)statement.getLong(atLeastOneTaskFinishedColumn) != 0;
                  int repeatWordsGoal = (int)statement.getLong(repeatWordsGoalColumn);
                  int learnWordsGoal = (int)statement.getLong(learnWordsGoalColumn);
                  int trainWordsGoal = (int)statement.getLong(trainWordsGoalColumn);
                  int difficultWordsGoal = (int)statement.getLong(difficultWordsGoalColumn);
                  int wordsInSentencesGoal = (int)statement.getLong(wordsInSentencesGoalColumn);
                  int repeatedWordsCount = (int)statement.getLong(repeatedWordsCountColumn);
                  int learnedWordsCount = (int)statement.getLong(learnedWordsCountColumn);
                  int trainedWordsCount = (int)statement.getLong(trainedWordsCountColumn);
                  int difficultWordsTrainedCount = (int)statement.getLong(difficultWordsTrainedCountColumn);
                  int wordsInSentencesCount = (int)statement.getLong(wordsInSentencesCountColumn);
                  int problemWordsHealedCount = (int)statement.getLong(problemWordsHealedCountColumn);
                  int learningsWithoutMistakes = (int)statement.getLong(learningsWithoutMistakesColumn);
                  int learnedWordsWithoutMistakes = (int)statement.getLong(learnedWordsWithoutMistakesColumn);
                  int translationPracticeFinished = (int)statement.getLong(translationPracticeFinishedColumn);
                  int sentencesTrainedCount = (int)statement.getLong(sentencesTrainedCountColumn);
                  int sentencesTrainedExtraCount = (int)statement.getLong(sentencesTrainedExtraCountColumn);
                  boolean isEnoughWordsForAdditionalFastBrain = (int)statement.getLong(isEnoughWordsForAdditionalFastBrainColumn) != 0;
                  // Appended in the order step delivers, which keeps the ascending date order in
                  // the list.
                  list.add(new VisitModel(id, date, areDailyTasksFinished, atLeastOneTaskFinished, repeatWordsGoal, learnWordsGoal, trainWordsGoal, difficultWordsGoal, wordsInSentencesGoal, repeatedWordsCount, learnedWordsCount, trainedWordsCount, difficultWordsTrainedCount, wordsInSentencesCount, problemWordsHealedCount, learningsWithoutMistakes, learnedWordsWithoutMistakes, translationPracticeFinished, sentencesTrainedCount, sentencesTrainedExtraCount, isEnoughWordsForAdditionalFastBrain));
               }
            } finally {
               // Closing in finally also covers a failure in the middle of the loop.
               statement.close();
            }
            // Never null on a normal return, only possibly empty.
            return list;
         }
         // Any code other than 0 to 3, including negative codes, lands here.
         default: {
            Database database = (Database)input;
            // The filter keeps only rows that store exactly 1; DESC with LIMIT 1 then takes the
            // latest of them. For example, from matching rows dated day 2 and day 9, the day 9 row
            // is returned.
            Cursor2 statement = database.prepare("SELECT * FROM  VisitModel WHERE atLeastOneTaskFinished = 1 ORDER BY date DESC LIMIT 1");
            // null both for an empty table and for a table where no row matches the filter.
            VisitModel result = null;
            try {
               int idColumn = CursorColumns.getColumnIndex(statement, "id");
               int dateColumn = CursorColumns.getColumnIndex(statement, "date");
               int areDailyTasksFinishedColumn = CursorColumns.getColumnIndex(statement, "areDailyTasksFinished");
               int atLeastOneTaskFinishedColumn = CursorColumns.getColumnIndex(statement, "atLeastOneTaskFinished");
               int repeatWordsGoalColumn = CursorColumns.getColumnIndex(statement, "repeatWordsGoal");
               int learnWordsGoalColumn = CursorColumns.getColumnIndex(statement, "learnWordsGoal");
               int trainWordsGoalColumn = CursorColumns.getColumnIndex(statement, "trainWordsGoal");
               int difficultWordsGoalColumn = CursorColumns.getColumnIndex(statement, "difficultWordsGoal");
               int wordsInSentencesGoalColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesGoal");
               int repeatedWordsCountColumn = CursorColumns.getColumnIndex(statement, "repeatedWordsCount");
               int learnedWordsCountColumn = CursorColumns.getColumnIndex(statement, "learnedWordsCount");
               int trainedWordsCountColumn = CursorColumns.getColumnIndex(statement, "trainedWordsCount");
               int difficultWordsTrainedCountColumn = CursorColumns.getColumnIndex(statement, "difficultWordsTrainedCount");
               int wordsInSentencesCountColumn = CursorColumns.getColumnIndex(statement, "wordsInSentencesCount");
               int problemWordsHealedCountColumn = CursorColumns.getColumnIndex(statement, "problemWordsHealedCount");
               int learningsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learningsWithoutMistakes");
               int learnedWordsWithoutMistakesColumn = CursorColumns.getColumnIndex(statement, "learnedWordsWithoutMistakes");
               int translationPracticeFinishedColumn = CursorColumns.getColumnIndex(statement, "translationPracticeFinished");
               int sentencesTrainedCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedCount");
               int sentencesTrainedExtraCountColumn = CursorColumns.getColumnIndex(statement, "sentencesTrainedExtraCount");
               int isEnoughWordsForAdditionalFastBrainColumn = CursorColumns.getColumnIndex(statement, "isEnoughWordsForAdditionalFastBrain");
               // Single step: the query returns at most one row.
               if(statement.step()) {
                  int id = (int)statement.getLong(idColumn);
                  Date date = DateConverter.longToDate(statement.isNull(dateColumn) ? null : Long.valueOf(statement.getLong(dateColumn)));
                  Integer areDailyTasksFinishedValue;
                  if(statement.isNull(areDailyTasksFinishedColumn)) {
                     areDailyTasksFinishedValue = null;
                  } else {
                     areDailyTasksFinishedValue = (int)statement.getLong(areDailyTasksFinishedColumn);
                  }
                  Boolean areDailyTasksFinished = areDailyTasksFinishedValue == null ? null : Boolean.valueOf(areDailyTasksFinishedValue.intValue() != 0);
                  // Because of the filter, the stored value is 1, so this is always true for the
                  // returned row.
                  boolean atLeastOneTaskFinished = (int)statement.getLong(atLeastOneTaskFinishedColumn) != 0;
                  int repeatWordsGoal = (int)statement.getLong(repeatWordsGoalColumn);
                  int learnWordsGoal = (int)statement.getLong(learnWordsGoalColumn);
                  int trainWordsGoal = (int)statement.getLong(trainWordsGoalColumn);
                  int difficultWordsGoal = (int)statement.getLong(difficultWordsGoalColumn);
                  int wordsInSentencesGoal = (int)statement.getLong(wordsInSentencesGoalColumn);
                  int repeatedWordsCount = (int)statement.getLong(repeatedWordsCountColumn);
                  int learnedWordsCount = (int)statement.getLong(learnedWordsCountColumn);
                  int trainedWordsCount = (int)statement.getLong(trainedWordsCountColumn);
                  int difficultWordsTrainedCount = (int)statement.getLong(difficultWordsTrainedCountColumn);
                  int wordsInSentencesCount = (int)statement.getLong(wordsInSentencesCountColumn);
                  int problemWordsHealedCount = (int)statement.getLong(problemWordsHealedCountColumn);
                  int learningsWithoutMistakes = (int)statement.getLong(learningsWithoutMistakesColumn);
                  int learnedWordsWithoutMistakes = (int)statement.getLong(learnedWordsWithoutMistakesColumn);
                  int translationPracticeFinished = (int)statement.getLong(translationPracticeFinishedColumn);
                  int sentencesTrainedCount = (int)statement.getLong(sentencesTrainedCountColumn);
                  int sentencesTrainedExtraCount = (int)statement.getLong(sentencesTrainedExtraCountColumn);
                  // Decoded with the non-zero rule; unlike atLeastOneTaskFinished, the filter
                  // places no limit on this flag.
                  boolean isEnoughWordsForAdditionalFastBrain = (int)statement.getLong(isEnoughWordsForAdditionalFastBrainColumn) != 0;
                  result = new VisitModel(id, date, areDailyTasksFinished, atLeastOneTaskFinished, repeatWordsGoal, learnWordsGoal, trainWordsGoal, difficultWordsGoal, wordsInSentencesGoal, repeatedWordsCount, learnedWordsCount, trainedWordsCount, difficultWordsTrainedCount, wordsInSentencesCount, problemWordsHealedCount, learningsWithoutMistakes, learnedWordsWithoutMistakes, translationPracticeFinished, sentencesTrainedCount, sentencesTrainedExtraCount, isEnoughWordsForAdditionalFastBrain);
               }
            } finally {
               statement.close();
            }
            // Returns the latest visit with at least one finished task, or null.
            return result;
         }
         }
      } catch(Throwable throwable) {
         // sneakyThrow always throws, so this throw is never reached. Writing throw lets the
         // method compile without a return after the catch.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions from the statement without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      // T is erased at runtime, so the cast does nothing and the original throwable leaves
      // unchanged, whatever its type. The RuntimeException return type exists only so callers can
      // write throw in front of the call.
      throw (T) throwable;
   }
}
