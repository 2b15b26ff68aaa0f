/*
 * Returns the word ids stored for the user's first selected language level, read synchronously
 * from the vocabulary repository's per-level map.
 */
package app.core;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

  public final class CachedIdLookup {
  public final VocabularyRepository cache;
  public final EventLogger eventLogger;
  public final LanguageLevelPrefs languageLevelPrefs;

  public CachedIdLookup(LanguageLevelPrefs languageLevelPrefs, EventLogger eventLogger, VocabularyRepository vocabularyRepository) {
    // A null argument makes getClass throw NullPointerException, so a missing dependency fails at
    // construction.
    languageLevelPrefs.getClass();
    eventLogger.getClass();
    vocabularyRepository.getClass();
    this.languageLevelPrefs = languageLevelPrefs;
    this.eventLogger = eventLogger;
    this.cache = vocabularyRepository;
  }

  public final Long[] lookupIds() {
    // blockingGet holds the calling thread until the map is available.
    Map map = this.cache.levelStore.wordIdsByLevel.blockingGet();
    // With no selected levels, firstOrNull yields null and the map is queried with a null key.
    Long[] ids = (Long[]) map.get(CollectionsKt.firstOrNull(this.languageLevelPrefs.getSelectedLanguageLevels()));
    if (ids != null) {
      ArrayList arrayList = new ArrayList(ids.length);
      // Each element is unboxed and boxed again into a new array, so a null element throws here.
      for (Long l : ids) {
        arrayList.add(Long.valueOf(l.longValue()));
      }
      Object[] array = arrayList.toArray(new Long[0]);
      if (array != null) {
        return (Long[]) array;
      }
    }
    // A level with no entry gives an empty array, never null.
    return new Long[0];
  }
}
