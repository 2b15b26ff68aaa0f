package app.core;

import androidx.room.util.StringUtil;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public final class WordRepository {
   public final WordModelDao store;
   public final WordsPresenterHolder progressDao;

   /** helpers is the component's new AppHelpers(17); its date functions are static. */
   public WordRepository(WordModelDao store, AppHelpers helpers, WordsPresenterHolder progressDao) {
      this.store = store;
      this.progressDao = progressDao;
   }

   public final Single loadWords() {
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new DbQueryTask(dao, "SELECT * FROM WordModel WHERE isEnabled = 1", Collections.emptyList()));
   }

   public final Single loadWordsByIds(List ids) {
      WordModelDao dao = this.store;
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM WordModel WHERE id IN (");
      StringUtil.appendPlaceholders(query, ids.size());
      query.append(") AND isEnabled = 1 GROUP BY WordModel.id");
      String sql = query.toString();
      return Database.createSingle(dao.database, new DbQueryTask(dao, sql, ids));
   }

   public final Single loadWordsSince(long since) {
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new DbQueryTask(dao, "SELECT WordModel.* FROM WordModel INNER JOIN LearningProgressModel ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.creationDate >= ? AND LearningProgressModel.deletedByUser = 0 GROUP BY WordModel.id", List.of(since)));
   }

   public final Single observeCount() {
      return Database.createSingle(this.store.database, new ExerciseFilter(19));
   }

   public final Single observeDue() {
      return Database.createSingle(this.store.database, new ExerciseFilter(23));
   }

   public final Single observeNew() {
      return Database.createSingle(this.store.database, new ExerciseFilter(20));
   }

   public final Single observeStats() {
      return Database.createSingle(this.store.database, new ExerciseFilter(16));
   }

   public final Single loadAll() {
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new DbQueryTask(dao, "SELECT * FROM WordModel", Collections.emptyList()));
   }

   public final Single getTodayWords() {
      Date date = AppHelpers.getDateWithOffset(0);
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new WordRepetitionQuery(dao, date, 0));
   }

   public final Single getTomorrowWords() {
      Date date = AppHelpers.getDateWithOffset(1);
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new WordRepetitionQuery(dao, date, 2));
   }

   /** How many words are due for repetition today (WordRepetitionQuery's count of words whose repetitionDate has come). */
   public final Single getWordsToRepeatCount() {
      WordModelDao dao = this.store;
      return Database.createSingle(dao.database, new WordRepetitionQuery(dao, AppHelpers.getDateWithOffset(0), 2)).subscribeOn(Schedulers.io());
   }

   public final Single observeReviewed() {
      return Database.createSingle(this.store.database, new ExerciseFilter(18));
   }

   public final Single observeRecent() {
      return Database.createSingle(this.store.database, new ExerciseFilter(22));
   }

   /**
    * Marks the word known: its LearningProgressModel takes [progress] as its trainingProgress with
    * markedAsKnown = 1 (UpdateLearningProgress), or is created so when the word has none yet. A known
    * word leaves repetition, fast brain and the problem words, whose queries take markedAsKnown = 0.
    */
   public final Single updateProgress(int progress, long wordId) {
      WordsPresenterHolder dao = this.progressDao;
      Single source = Database.createSingle(dao.database, connection -> Optional.ofNullable(new LearningProgressLoader(dao, wordId, 0).invoke(connection))).subscribeOn(Schedulers.io());
      return source.flatMap(found -> ((Optional) found).isPresent()
              ? Database.createSingle(dao.database, new UpdateLearningProgress(progress, wordId))
              : dao.insert(new LearningProgressModel(wordId, AppHelpers.getDateWithOffset(0), progress, 0, 0, null, null, false, 0, null, true, false, 0, 0)));
   }

   /**
    * A word picked for learning: its progress row from today with nothing trained and not known
    * (ProgressAction.newProgress), which the learning training takes as today's words.
    */
   public final Single startLearning(long wordId) {
      return this.progressDao.insert(ProgressAction.newProgress(wordId));
   }
}
