/*
 * Gathers the words for a words-in-sentences training and the sentences behind them. loadWords
 * picks learned words, using one query when lastWordId is -1 and a loader given that id otherwise,
 * then trims them to the current visit's goal. load passes its topicId to loadWords as lastWordId,
 * finds which words already have stored sentences, fetches the rest from the remote source using
 * the selected levels and the native language, stores them, and returns the ids that have a
 * sentence. fetchWithCache maps a word's stored sentence to the task content for one exercise
 * type. isSupportedLanguage gates the feature on the native language and a feature flag.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.WordsInSentencesResponseItem;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserLanguageRepository {
   public static final KProperty[] PROPERTIES;

   static {
      PropertyReference1Impl userLanguageRef = new PropertyReference1Impl(UserLanguageRepository.class, "userLanguage", "getUserLanguage()Ljava/lang/String;", 0);
      // Every read of userLanguage passes PROPERTIES[0], so this single property reference must
      // stay in that slot.
      PROPERTIES = new KProperty[]{Reflection.property1(userLanguageRef)};
   }

   public final RemoteDataSource remoteDataSource;
   public final TranslationSentenceRepository sentenceRepository;
   public final ExerciseRepository exerciseRepository;
   public final VisitRepository visitRepository;
   public final VocabularyRepository vocabularyRepository;
   public final UpdateSpeakingUseCase updateSpeakingUseCase;
   public final WordRepository wordRepository;
   public final LanguageLevelPrefs languageLevelPrefs;
   public final NotificationSwitchState notificationSwitchState;
   public final EventLogger eventLogger;
   public final AnalyticsTrackerImpl analyticsTracker;
   public final Owner owner;

   public final BooleanPref userLanguage;
   public boolean loaded;

   public UserLanguageRepository(RemoteDataSource remoteDataSource,
                                 TranslationSentenceRepository sentenceRepository,
                                 ExerciseRepository exerciseRepository,
                                 VisitRepository visitRepository,
                                 VocabularyRepository vocabularyRepository,
                                 UpdateSpeakingUseCase updateSpeakingUseCase,
                                 WordRepository wordRepository,
                                 LanguageLevelPrefs languageLevelPrefs,
                                 NotificationSwitchState notificationSwitchState,
                                 AppComponent2 preferenceCache,
                                 EventLogger eventLogger,
                                 AnalyticsTrackerImpl analyticsTracker,
                                 Owner owner) {


      // Each getClass() throws NullPointerException on a null argument, so a missing dependency
      // fails at construction rather than at first use.
      remoteDataSource.getClass();
      sentenceRepository.getClass();
      exerciseRepository.getClass();
      visitRepository.getClass();
      vocabularyRepository.getClass();
      updateSpeakingUseCase.getClass();
      wordRepository.getClass();
      languageLevelPrefs.getClass();
      notificationSwitchState.getClass();
      // preferenceCache is only used to read the native-language preference and is not stored.
      preferenceCache.getClass();
      eventLogger.getClass();
      analyticsTracker.getClass();
      owner.getClass();
      this.remoteDataSource = remoteDataSource;
      this.sentenceRepository = sentenceRepository;
      this.exerciseRepository = exerciseRepository;
      this.visitRepository = visitRepository;
      this.vocabularyRepository = vocabularyRepository;
      this.updateSpeakingUseCase = updateSpeakingUseCase;
      this.wordRepository = wordRepository;
      this.languageLevelPrefs = languageLevelPrefs;
      this.notificationSwitchState = notificationSwitchState;
      this.eventLogger = eventLogger;
      this.analyticsTracker = analyticsTracker;
      this.owner = owner;
      // Only the native-language preference is kept; its value is read back as a String through
      // PROPERTIES[0].
      this.userLanguage = preferenceCache.nativeLanguagePref();
   }

   public final boolean isSupportedLanguage() {
      // True only when the stored code equals one of these nine tags exactly, so "es" alone does
      // not match "es-US", and the feature flag is also on.
      List<String> languageList =
          CollectionsKt.listOf(new String[]{"ru", "uk", "ar", "es-US", "pt", "cs", "fr", "de", "tr"});
      return languageList.contains((String) userLanguage.getValue(PROPERTIES[0])) && FeatureFlags.isEnabled();
   }



   public final Single loadWords(long lastWordId) {
      Single wordsObservable;
      // -1 selects the query that has no previous word; any other value is handed to
      // LearningProgressLoader.
      if (lastWordId == -1) {
         ExerciseRepository repository = this.exerciseRepository;
         // exerciseRepository must be a WordTaskRepository; anything else fails here with
         // ClassCastException.
         Single getWordsSingle =
             MiscHelpers.createSingle(
                 ((WordTaskRepository) repository).dataSource.database,
                 new LearningProgressQuery(((WordTaskRepository) repository).dataSource, 1));
        // A failed load gives no words.
        wordsObservable = getWordsSingle.onErrorReturn(new CrashHandlerTask(29));
      } else {
         ExerciseRepository repository = this.exerciseRepository;
         Single getWordsSingle =
         MiscHelpers.createSingle(((WordTaskRepository) repository).dataSource.database,
             new LearningProgressLoader(((WordTaskRepository) repository).dataSource, lastWordId, 1));
        // As in the first branch, onErrorReturn keeps a load error from reaching the caller and
        // emits CrashHandlerTask's value instead.
        wordsObservable = getWordsSingle.onErrorReturn(new CrashHandlerTask(28));
      }

      // The word load is handed to the handler built on the config value, so it runs off that
      // config source.
      // ValueMapper.KIND_14 reads today's words-in-sentences goal; DispatchHandler(16) keeps that many words.
      Single words = wordsObservable;
      // The visit's wordsInSentencesGoal caps the list: with a goal of 5 and 12 loaded words, the
      // first 5 are kept, and take() returns the whole list when it is shorter.
      return this.visitRepository.getCurrentVisit().map(visit -> ((VisitModel) visit).wordsInSentencesGoal).flatMap(count -> words.map(list -> CollectionsKt.take((List) list, (Integer) count)));
   }


   /**
    * The ids of the training's words (loadWords: today's words-in-sentences goal of the learned
    * words, those least trained in sentences first) that have a sentence. Sentences come from
    * bright-db; the words without one ask the server for theirs (the user's levels and language),
    * which are stored in bright-db. No word with a sentence fails the load.
    */
   public final Single<long[]> load(long topicId) {
      TranslationSentenceDao dao = this.sentenceRepository.dao;
      return ((Single<List>) loadWords(topicId)).flatMap(words -> {
         List<Long> ids = new ArrayList<>();
         for (Object word : words) {
            ids.add(((LearningProgressModel) word).id);
         }
         // Stored sentences are reduced to their word ids in a set, so a word with several
         // sentences counts once.
         return ((Single<List>) dao.getSentencesByWordIds(ids)).flatMap(stored -> {
            Set<Long> withSentence = new HashSet<>();
            for (Object sentence : stored) {
               withSentence.add(((TranslationSentenceModel) sentence).wordId);
            }
            // missing keeps the order of ids: ids [4, 7, 9] with a stored sentence only for 7
            // leave [4, 9] to request.
            List<Long> missing = new ArrayList<>(ids);
            missing.removeAll(withSentence);
            Single<Set<Long>> found = Single.just(withSentence);
            // The server is asked only when some word lacks a sentence; otherwise the stored set
            // passes through unchanged.
            if (!missing.isEmpty()) {
               List<Integer> difficulty = new ArrayList<>();
               // The request sends each selected level as its internal value, together with the
               // native-language code.
               for (LanguageLevel level : languageLevelPrefs.getSelectedLanguageLevels()) {
                  difficulty.add(level.getInternalLevelValue());
               }
               String language = (String) userLanguage.getValue(PROPERTIES[0]);
               found = remoteDataSource.getSentencesForWordsInSentencesPractice(difficulty, language, missing).flatMap(items -> {
                  List<TranslationSentenceModel> models = new ArrayList<>();
                  for (WordsInSentencesResponseItem item : items) {
                     models.add(toSentence(item));
                     // withSentence is shared with the outer step and grows here, so after the
                     // fetch it holds both stored and fetched word ids.
                     withSentence.add(item.getWordId());
                  }
                  // The set is emitted only after insertAll succeeds, so an insert error fails the
                  // whole load.
                  return ((Single<?>) dao.insertAll(models)).map(done -> withSentence);
               });
            }
            return found.map(has -> {
               List<Long> trained = new ArrayList<>(ids);
               // retainAll keeps the order of ids: ids [4, 7, 9] with sentences for 4 and 9 give
               // the result [4, 9].
               trained.retainAll(has);
               if (trained.isEmpty()) {
                  throw new NoSuchElementException("No sentences for the words " + ids);
               }
               long[] result = new long[trained.size()];
               for (int i = 0; i < result.length; i++) {
                  result[i] = trained.get(i);
               }
               return result;
            });
         });
      });
   }

   /**
    * A server sentence as bright-db keeps it: its lists as JSON, and its insert-word task (the
    * words to insert, as the answer check compares them).
    */
   public static TranslationSentenceModel toSentence(WordsInSentencesResponseItem item) {
      Gson gson = new Gson();
      ExerciseContent insertWord = new ExerciseContent();
      // Task spellings are joined with single spaces, so ["a", "cat"] becomes "a cat".
      insertWord.text = String.join(" ", item.getTaskSpellings());
      // The literal 0 and the three empty strings fill the trailing constructor slots, so their
      // positions must follow TranslationSentenceModel's parameter order.
      return new TranslationSentenceModel(item.getId(), item.getWordId(), item.getSentenceId(), item.getSpelling(), item.getTranslation(),
            item.getDifficulty(), gson.toJson(item.getWrongSpellings()), gson.toJson(item.getTaskSpellings()), item.getTask(),
            item.getSoundUrl(), gson.toJson(item.getAlternativeTranslations()), 0, gson.toJson(insertWord), "", "", "");
   }

   public final Single fetchWithCache(Object cache, long prompt, ExerciseType type) {
      // A null type fails here with NullPointerException before any query is built.
      type.getClass();
      // The sentence's task of this type is read from its JSON column (ExerciseContent.of).
      Single sentenceTask = this.sentenceRepository.observeSentencesFor(prompt).map(sentence -> ExerciseContent.of((TranslationSentenceModel) sentence, type));
      // Each task value is mapped by TypedHolder, which receives the type, this repository and the
      // cache object.
      return sentenceTask.map(new TypedHolder(type, this, cache));
   }
}
