package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

  /**
   * Reads the word ids cached for the currently selected language levels.
   */
  public final class CachedIdLookup {
  public final VocabularyRepository cache;
  public final EventLogger keyFactory;
  public final LanguageLevelPrefs idSource;

  public CachedIdLookup(LanguageLevelPrefs languageLevelPrefs, EventLogger eventLogger, VocabularyRepository vocabularyRepository) {
    languageLevelPrefs.getClass();
    eventLogger.getClass();
    vocabularyRepository.getClass();
    this.idSource = languageLevelPrefs;
    this.keyFactory = eventLogger;
    this.cache = vocabularyRepository;
  }

  public final Long[] lookupIds() {
    VocabularyRepository.LevelStore vocabularyRepositoryCache = this.cache.levelStore;
    Map map = (Map) vocabularyRepositoryCache.wordIdsByLevel.blockingGet();
    // The map key is derived from the selected levels. When there is no entry for that key, an
    // empty array is returned instead of null.
    Long[] ids = (Long[]) map.get(CollectionsKt.firstOrNull(this.idSource.getSelectedLanguageLevels()));
    if (ids != null) {
      // The loop copies the ids, so the caller gets a fresh array and changes to it cannot alter
      // the cached state.
      ArrayList arrayList = new ArrayList(ids.length);
      for (Long l : ids) {
        arrayList.add(Long.valueOf(l.longValue()));
      }
      Object[] array = arrayList.toArray(new Long[0]);
      if (array != null) {
        return (Long[]) array;
      }
    }
    return new Long[0];
  }
}
