package app.core;

import java.util.Date;
import java.util.List;

public final class WordRepository {
   public final WordModelDao store;
   public final ProgressHolder settings;

   public WordRepository(WordModelDao store, AppHelpers helpers, ProgressHolder settings) {
      this.store = store;
      this.settings = settings;
   }

   public final QuerySingle loadWords() {
      WordModelDao dao = this.store;
      return MiscHelpers.createSingle(dao.database, new WordQuery(dao, 0));
   }

   public final QuerySingle loadWordsByIds(List ids) {
      WordModelDao dao = this.store;
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM WordModel WHERE id IN (");
      SqlUtils.appendPlaceholders(ids.size(), query);
      query.append(") AND isEnabled = 1 GROUP BY WordModel.id");
      String sql = query.toString();
      return MiscHelpers.createSingle(dao.database, new IdsQuery(dao, sql, ids, 12));
   }

   public final QuerySingle loadWordsSince(long since) {
      WordModelDao dao = this.store;
      return MiscHelpers.createSingle(dao.database, new WordSinceQuery(dao, since, 0));
   }

   public final MappedSingle observeCount() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(19));
      ResultMapper mapper = new ResultMapper(14);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle observeDue() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(23));
      ResultMapper mapper = new ResultMapper(6);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle observeNew() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(20));
      ResultMapper mapper = new ResultMapper(8);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle observeStats() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(16));
      ResultMapper mapper = new ResultMapper(11);
      return new MappedSingle(source, mapper, 2);
   }

   public final QuerySingle loadAll() {
      WordModelDao dao = this.store;
      return MiscHelpers.createSingle(dao.database, new WordQuery(dao, 2));
   }

   public final MappedSingle getTodayWords() {
      Date date = AppHelpers.getDateWithOffset(0);
      WordModelDao dao = this.store;
      QuerySingle source = MiscHelpers.createSingle(dao.database, new DateQuery(dao, date, 0));
      ResultMapper mapper = new ResultMapper(13);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle getTomorrowWords() {
      Date date = AppHelpers.getDateWithOffset(0);
      WordModelDao dao = this.store;
      QuerySingle source = MiscHelpers.createSingle(dao.database, new DateQuery(dao, date, 2));
      ResultMapper mapper = new ResultMapper(4);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle observeReviewed() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(18));
      ResultMapper mapper = new ResultMapper(10);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle observeRecent() {
      QuerySingle source = MiscHelpers.createSingle(this.store.database, new ExerciseFilter(22));
      ResultMapper mapper = new ResultMapper(5);
      return new MappedSingle(source, mapper, 2);
   }

   public final MappedSingle updateProgress(int progress, long wordId) {
      ProgressDao dao = this.settings.viewModel;
      MappedSingle source = MiscHelpers.createSingle(dao.database, new ProgressQuery(dao, wordId, 3)).subscribeOn(CoroutineKeys.DEFAULT);
      ResultMapper resultMapper = new ResultMapper(12);
      MappedSingle mapped = new MappedSingle(source, resultMapper, 2);
      ProgressMapper progressMapper = new ProgressMapper(progress, 15, this);
      mapped = new MappedSingle(mapped, progressMapper, 0);
      ProgressUpdater updater = new ProgressUpdater(progress, this, wordId, 2);
      return new MappedSingle(mapped, updater, 0);
   }
}
