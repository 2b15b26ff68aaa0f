/*
 * Keeps the user's web (w2w) access state in shared preferences. When an activation or
 * access-check response carries funnel data, it also imports that data as onboarding answers, a
 * language level and a words-per-day setting. handleActivateResponse does this work for both
 * activation and the access check, since saveW2wAccess delegates to it. It turns the response into
 * an AppAccessState, reports it to analytics, stores it serialized, asks the access repository to
 * sync, runs the import, and resets the activation-dialog flag for expired states. hasW2wAccess
 * reads back the stored string, so it reflects the last response handled.
 */
package app.core;

import android.content.SharedPreferences;

import com.daldano.billing.data.AppAccessState;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.FunnelAnswerQuestionItem;
import com.daldano.data.server.FunnelDataItem;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.W2wActivateResponse;
import com.daldano.domain.model.Answer;
import com.daldano.domain.model.Question;

import dagger.Lazy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class LanguageLevelSaver {
   /**
    * Property references passed by index to the preferences' getValue and setValue: 0 goes with
    * activationDialogPreference, 1 with w2wStatePreference and 3 with wordsInDayPreference; 2
    * names the promocode property.
    */
   public static final KProperty[] PROPERTIES;
   public final BooleanPref activationDialogPreference;
   public final OnboardingPrefs questionRepository;
   public final LanguageLevelPrefs serverSyncManager;
   public final TrainingUiMapper configHolder;
   public final BooleanPref w2wStatePreference;
   public final Lazy appProviderLazy;
   public final BooleanPref w2wPromocodePreference;
   public final Lazy trainingProvider;
   public final RemoteDataSource remoteDataSource;
   public final BooleanPref wordsInDayPreference;
   public final AnalyticsTrackerImpl analyticsTracker;

   static {
      MutablePropertyReference1Impl dialogShownProperty = new MutablePropertyReference1Impl(LanguageLevelSaver.class, "isActivationDialogShown", "isActivationDialogShown()Z", 0);
      PROPERTIES = new KProperty[]{Reflection.mutableProperty1(dialogShownProperty), Reflection.property1(new PropertyReference1Impl(LanguageLevelSaver.class, "w2wAccessStateString", "getW2wAccessStateString()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageLevelSaver.class, "w2wPromocode", "getW2wPromocode()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageLevelSaver.class, "wordsInDay", "getWordsInDay()I", 0))};
   }

   /**
    * Every argument except configHolder is null-checked through getClass(). unusedLazy is checked
    * but never stored.
    */
   public LanguageLevelSaver(RemoteDataSource remoteDataSource, AppComponent2 preferencesProvider, Lazy unusedLazy, AnalyticsTrackerImpl analyticsTracker, Lazy appProviderLazy, OnboardingPrefs questionRepository, LanguageLevelPrefs serverSyncManager, Lazy trainingProvider, TrainingUiMapper configHolder) {
      remoteDataSource.getClass();
      preferencesProvider.getClass();
      unusedLazy.getClass();
      analyticsTracker.getClass();
      appProviderLazy.getClass();
      questionRepository.getClass();
      serverSyncManager.getClass();
      trainingProvider.getClass();
      this.remoteDataSource = remoteDataSource;
      this.analyticsTracker = analyticsTracker;
      this.appProviderLazy = appProviderLazy;
      this.questionRepository = questionRepository;
      this.serverSyncManager = serverSyncManager;
      this.trainingProvider = trainingProvider;
      this.configHolder = configHolder;
      // The three preferences built here share this SharedPreferences; words per day comes
      // ready-made from the provider instead.
      SharedPreferences preferences = preferencesProvider.preferences;
      Boolean dialogShownDefault = Boolean.FALSE;
      // Defaults to false, so a fresh install reports the activation dialog as not yet shown.
      this.activationDialogPreference = new BooleanPref(preferences, "isW2wActivationDialogShown", dialogShownDefault);
      String accessStateDefault = "";
      // A fresh install reads "" (no web access) until a response has been stored.
      this.w2wStatePreference = new BooleanPref(preferences, "w2wStateString", accessStateDefault);
      String promocodeDefault = "";
      this.w2wPromocodePreference = new BooleanPref(preferences, "w2wPromocode", promocodeDefault);
      this.wordsInDayPreference = preferencesProvider.learningWordsInDayCountPref();
   }

   /** Whether a language level is stored (the "languageLevel" preference of LanguageLevelPrefs exists). */
   public final boolean isLevelSaved() {
      BooleanPref levelPreference = this.serverSyncManager.languageLevelPref;
      return levelPreference.preferences.contains(levelPreference.key);
   }

   /**
    * True only when the stored string decodes through AppAccessStateCodec to a W2wPaidAccess; any
    * other decoded state gives false.
    */
   public final boolean hasW2wAccess() {
      int index = 1;
      return AppAccessStateCodec.INSTANCE.parseAccessState((String)this.w2wStatePreference.getValue(PROPERTIES[index])) instanceof AppAccessState.W2wPaidAccess;
   }

   /** UpdateW2wAccessWorker's check: the web access the server holds for this user now. */
   public final Single<W2wActivateResponse> doWork() {
      return this.remoteDataSource.checkW2wAccess();
   }

   /** UpdateW2wAccessWorker's save: the checked access is stored as an activation response is. */
   public final void saveW2wAccess(W2wActivateResponse response) {
      this.handleActivateResponse(response);
   }

   /**
    * The order is fixed: the access state is derived, reported and stored, and the repository
    * synced, before any funnel import; the expired-dialog reset comes last, after the import.
    */
   public final void handleActivateResponse(W2wActivateResponse response) {
      boolean hasAccess = response.hasAccess();
      AppAccessState state;
      if (hasAccess) {
         // The paid state carries the server's expiry time in milliseconds; a response without
         // access gets the codec's expired state instead.
         state = new AppAccessState.W2wPaidAccess(response.getExpireDateMs());
      } else if (hasAccess) {
         throw new NoWhenBranchMatchedException();
      } else {
         state = AppAccessStateCodec.INSTANCE.createExpiredState();
      }

      // The web_user user property mirrors hasAccess and is sent for both true and false.
      Pair<String, Boolean> webUserPair = new Pair<String, Boolean>("web_user", response.hasAccess());
      AnalyticsTrackerImpl tracker = (AnalyticsTrackerImpl)this.configHolder.tracker;
      tracker.sendUserProperties(MapsKt.mapOf(webUserPair));
      String serializedState = AppAccessStateCodec.INSTANCE.serializeAccessState(state);
      this.w2wStatePreference.setValue(serializedState, PROPERTIES[1]);
      ((AppAccessRepository)this.appProviderLazy.get()).syncSubscription();
      List funnelData = response.getFunnelData();
      if (funnelData != null) {
         Collection funnelCollection = (Collection)funnelData;
         // Null or empty funnel data skips the whole import, leaving answers, level and words per
         // day as they were.
         if (!funnelCollection.isEmpty()) {
            AppLogger2 logger = AppLogger2.logger;
            logger.log("[W2wUseCase] FunnelFox data received, preparing for extracting");
            // Any funnel import sets words per day to 8, whatever the funnel items contain, and the
            // daily-time answer to 10–20 min unless the items answer that question.
            Question timeQuestion = Question.HOW_MUCH_TIME_IN_DAY;
            String questionId = timeQuestion.getId();
            String answerId = Answer.HOW_MUCH_TIME_10_20_MIN.getId();
            StringBuilder message = new StringBuilder();
            message.append("[W2wUseCase] FunnelFox: ");
            message.append(questionId);
            message.append(" = ");
            message.append(answerId);
            logger.log(message.toString());
            List timeAnswers = CollectionsKt.listOf(Answer.HOW_MUCH_TIME_10_20_MIN);
            OnboardingPrefs repository = this.questionRepository;
            repository.saveAnswers(timeQuestion, timeAnswers);
            Integer wordsInDay = 8;
            this.wordsInDayPreference.setValue(wordsInDay, PROPERTIES[3]);
            AnalyticsTrackerImpl analytics = this.analyticsTracker;
            analytics.setWordsPerDay(8);
            ArrayList<FunnelDataItem> answeredItems = new ArrayList<>();

            // Items whose question data is null are dropped before grouping.
            for (Object element : (Iterable)funnelData) {
               FunnelDataItem item = (FunnelDataItem)element;
               if (item.getQuestion().getData() != null) {
                  answeredItems.add(item);
               }
            }

            // Groups items by question data in first-seen order; several items for one question
            // end up in one list, e.g. two items for question q give q -> [item1, item2].
            Map<String, List<FunnelDataItem>> itemsByQuestion = new LinkedHashMap<>();

            for (FunnelDataItem item : answeredItems) {
               String questionData = item.getQuestion().getData();
               List<FunnelDataItem> group = itemsByQuestion.get(questionData);
               if (group == null) {
                  group = new ArrayList<>();
                  itemsByQuestion.put(questionData, group);
               }

               group.add(item);
            }

            // Every Question starts mapped to [None] in enum-entry order; the loop below puts a
            // value for each question again, and re-putting a key keeps its original position in
            // the LinkedHashMap.
            Iterable questions = Question.getEntries();
            List<Pair> defaultPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questions, 10));
            Iterator questionIterator = questions.iterator();

            while (questionIterator.hasNext()) {
               Object question = questionIterator.next();
               List noneAnswers = CollectionsKt.listOf(Answer.None);
               Pair pair = new Pair(question, noneAnswers);
               defaultPairs.add(pair);
            }

            Pair[] pairArray = (Pair[])defaultPairs.toArray(new Pair[0]);
            Map answersByQuestion = MapsKt.linkedMapOf(Arrays.copyOf(pairArray, pairArray.length));
            // Only the first item's answer under user_language_level is used; a missing group,
            // item, answer or data leaves levelData null.
            List<FunnelDataItem> levelItems = itemsByQuestion.get("user_language_level");
            String levelData = null;
            if (levelItems != null) {
               FunnelDataItem levelItem = (FunnelDataItem)CollectionsKt.firstOrNull(levelItems);
               if (levelItem != null) {
                  FunnelAnswerQuestionItem levelAnswer = levelItem.getAnswer();
                  if (levelAnswer != null) {
                     levelData = levelAnswer.getData();
                  }
               }
            }

            // Missing or unrecognised levels fall back to Beginner
            LanguageLevel level;
            label92: {
               if (levelData != null) {
                  // Matching is exact and case-sensitive: each hash branch confirms with equals on
                  // the literal, so "Advanced" or "beginner " falls through to Beginner.
                  int hash = levelData.hashCode();
                  if (hash != -859717383) {
                     if (hash != -718837726) {
                        if (hash == 1489437778 && levelData.equals("beginner")) {
                           level = LanguageLevel.Beginner;
                           break label92;
                        }
                     } else if (levelData.equals("advanced")) {
                        level = LanguageLevel.Advanced;
                        break label92;
                     }
                  } else if (levelData.equals("intermediate")) {
                     level = LanguageLevel.Intermediate;
                     break label92;
                  }
               }

               level = LanguageLevel.Beginner;
            }

            AppLogger2.logger.log("[W2wUseCase] FunnelFox: language_level = " + level.name());
            // Fires asynchronously and is not awaited. The word ids are fetched on the io
            // scheduler; then, on the main thread, getSupportedWordsWithLevels is sent as a
            // JSON-array user property. The fetched ids themselves are unused, and errors are only
            // logged.
            this.serverSyncManager.getWordIdsForLevel(level).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ids -> analytics.sendUserProperties(MapsKt.mapOf(new Pair("user_language_level", new JSONArray(level.getSupportedWordsWithLevels()).toString()))), error -> AppLogger2.logger.logError((Throwable) error));
            Iterator entryIterator = Question.getEntries().iterator();

            while (entryIterator.hasNext()) {
               Question question = (Question)entryIterator.next();
               // Funnel question data must equal the Question id exactly, since this is a plain
               // map lookup.
               List<FunnelDataItem> questionItems = itemsByQuestion.get(question.getId());
               List answers;
               if (questionItems != null) {
                  ArrayList<String> answerIds = new ArrayList<>();

                  for (FunnelDataItem item : questionItems) {
                     // Answers with null data are skipped; if every item of a question has null
                     // data, the question gets an empty list, not the default.
                     String data = item.getAnswer().getData();
                     if (data != null) {
                        answerIds.add(data);
                     }
                  }

                  answers = new ArrayList(CollectionsKt.collectionSizeOrDefault(answerIds, 10));

                  // Each answer string is matched to an Answer id ignoring case; a string with no
                  // match becomes Answer.Unknown, so the list keeps one entry per string.
                  for (String id : answerIds) {
                     Iterator answerIterator = Answer.getEntries().iterator();
                     Answer match;

                     while (true) {
                        if (!answerIterator.hasNext()) {
                           match = null;
                           break;
                        }

                        Answer candidate = (Answer)answerIterator.next();
                        if (StringsKt.equals(candidate.getId(), id, true)) {
                           match = candidate;
                           break;
                        }
                     }

                     if (match == null) {
                        match = Answer.Unknown;
                     }

                     answers.add(match);
                  }
               } else {
                  answers = null;
               }

               List questionAnswers = answers;
               if (answers == null) {
                  // Questions absent from the funnel get the 10–20 min answer for the daily-time
                  // question and [None] for every other question.
                  questionAnswers = question == timeQuestion ? timeAnswers : CollectionsKt.listOf(Answer.None);
               }

               answersByQuestion.put(question, questionAnswers);
            }

            // This saves every Question, including defaulted ones, so earlier answers are
            // overwritten; the daily-time question defaults to the 10–20 min saved above.
            Iterator entries = answersByQuestion.entrySet().iterator();

            while (entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               Question key = (Question)entry.getKey();
               List value = (List)entry.getValue();
               AppLogger2.logger.log("[W2wUseCase]  FunnelFox import: " + key.getId() + " = " + value);
               repository.saveAnswers(key, value);
            }

            // The full answer set is reported only after every question has been saved; then the
            // sound setting is applied through the lazily fetched OnboardingStateStore.
            analytics.sendListProperties(repository.getAllAnswers());
            ((OnboardingStateStore)this.trainingProvider.get()).setAnswerSoundSetting();
         }
      }

      // Only an Expired state resets the flag, a paid state leaves it unchanged, and this write
      // comes after the import.
      if (state instanceof AppAccessState.Expired) {
         Boolean dialogShown = Boolean.FALSE;
         this.activationDialogPreference.setValue(dialogShown, PROPERTIES[0]);
      }

   }
}
