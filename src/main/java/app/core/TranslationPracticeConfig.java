/*
 * Translation-practice settings and data, built from preference delegates, the practice,
 * word-progress and visit repositories, and a remote source. The languages come from preferences.
 * The direction is read from its stored ordinal into a field once, when the object is built.
 * generateSentences sends the practice's word ids to the server and replaces the stored sentences
 * for one topic and direction, and getCachedSentences reads them back. finishPractice raises the
 * counters on each given word and on today's visit, then deletes that same topic and direction's
 * sentences, so a later practice needs a fresh generateSentences call.
 */
package app.core;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.TranslationPracticeGenerateResponse;
import com.daldano.domain.TranslationPracticeDirection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TranslationPracticeConfig {
    /**
     * Property descriptors handed to the delegates' getValue, where the index picks the property:
     * the code uses 0 for the user language, 1 for the target language and 3 for the direction
     * ordinal.
     */
    public static final KProperty[] PROPERTIES;
    public final ExerciseRepository exerciseRepository;
    public final SettingsStore userIdStore;
    public final TranslationPracticeRepository translationPracticeRepository;
    public final VisitRepository visitRepository;
    public final Owner owner;
    public final RemoteDataSource remoteDataSource;
    public final LanguageLevelPrefs languageLevelPrefs;
    public final BooleanPref userLanguagePref;
    public final BooleanPref targetLanguagePref;
    public final BooleanPref directionPref;
    public final BooleanPref animationPref;
    public TranslationPracticeDirection translationPracticeDirection;
    public boolean initialized;

    static {
        PropertyReference1Impl userLanguageProperty = new PropertyReference1Impl(TranslationPracticeConfig.class, "userLanguage", "getUserLanguage()Ljava/lang/String;", 0);
        PROPERTIES = new KProperty[] {
            Reflection.property1(userLanguageProperty),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "targetLanguage", "getTargetLanguage()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "userCountry", "getUserCountry()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "translationPracticeDirectionOrdinal", "getTranslationPracticeDirectionOrdinal()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(TranslationPracticeConfig.class, "shouldShowTranslationPracticeButtonAnimation", "getShouldShowTranslationPracticeButtonAnimation()Z", 0)) };
    }

    public TranslationPracticeConfig(final AppComponent2 appComponent, final ExerciseRepository exerciseRepository, final LanguageLevelPrefs languageLevelPrefs, final SettingsStore userIdStore, final TranslationPracticeRepository translationPracticeRepository, final VisitRepository visitRepository, final Owner owner, final RemoteDataSource remoteDataSource) {
        this.exerciseRepository = exerciseRepository;
        this.languageLevelPrefs = languageLevelPrefs;
        this.userIdStore = userIdStore;
        this.translationPracticeRepository = translationPracticeRepository;
        this.visitRepository = visitRepository;
        this.owner = owner;
        this.remoteDataSource = remoteDataSource;
        this.userLanguagePref = appComponent.nativeLanguagePref();
        // The target language is kept under "targetLanguage" and falls back to "en" when unset.
        this.targetLanguagePref = new BooleanPref(appComponent.preferences, "targetLanguage", "en");
        appComponent.userCountryPref();
        // The direction is persisted as an enum ordinal, defaulting to FROM_ENG_TO_NATIVE's
        // ordinal.
        this.directionPref = new BooleanPref(appComponent.preferences, "translationPracticeDirection", TranslationPracticeDirection.FROM_ENG_TO_NATIVE.ordinal());
        this.animationPref = new BooleanPref(appComponent.preferences, "shouldShowTranslationPracticeButtonAnimation", Boolean.TRUE);
        // The stored ordinal indexes values(), so reordering the enum changes what saved settings
        // mean, and an ordinal outside the enum's range throws here, at construction.
        this.translationPracticeDirection = TranslationPracticeDirection.values()[((Number) this.directionPref.getValue(TranslationPracticeConfig.PROPERTIES[3])).intValue()];
    }
    
    public final String getTargetLanguage2() {
        return (String)this.targetLanguagePref.getValue(TranslationPracticeConfig.PROPERTIES[1]);
    }
    
    public final String getUserLanguage2() {
        return (String)this.userLanguagePref.getValue(TranslationPracticeConfig.PROPERTIES[0]);
    }
    
    /** The language the user's answers are in when translating from English: the user's language without its region ("es-US" is "es"). */
    public final String nativeLanguageTag() {
        // A tag without a hyphen, such as "fr", comes back unchanged.
        return this.getUserLanguage2().split("-")[0];
    }

    /**
     * Gives the stored target language, which is "en" only while the preference holds its default.
     */
    public final String englishLanguageTag() {
        return this.getTargetLanguage2();
    }

    /** The sentences stored for the topic and direction (the translation-practice table). */
    public final Single<List<TranslationPracticeCachedModel>> getCachedSentences(long topicId, TranslationPracticeDirection direction) {
        return this.translationPracticeRepository.dao.get(topicId, direction);
    }

    /**
     * New sentences for the topic and direction: the practice's words (Dispatcher kind 11 over the
     * words in repetition, least practised first), one AI sentence each from the server, stored in
     * place of the ones before.
     */
    public final Single<List<TranslationPracticeCachedModel>> generateSentences(long topicId, TranslationPracticeDirection direction) {
        ListPresenterHolder2 dao = this.translationPracticeRepository.dao;
        // For FROM_ENG_TO_NATIVE, with target "en" and user "es-US", the source is "en" and the
        // result language is "es-US"; any other direction swaps the two.
        String from = direction == TranslationPracticeDirection.FROM_ENG_TO_NATIVE ? this.englishLanguageTag() : this.getUserLanguage2();
        String into = direction == TranslationPracticeDirection.FROM_ENG_TO_NATIVE ? this.getUserLanguage2() : this.englishLanguageTag();
        // The progress rows are turned into word ids before the request, since the remote call
        // takes a list of Long ids.
        Single<List<Long>> words = ((Single<List<Object>>) this.owner.wordRepository.progressDao.getForTranslationPractice()).map(list -> (List<Long>) Dispatcher.modeEleven.apply(list));
        // The level goes out as its ordinal plus one, so the first level is sent as 1 and the
        // third as 3. The user language is sent in full, region included.
        return words.flatMap(ids -> this.remoteDataSource.getSentencesForTranslationPractice("Ampl " + this.userIdStore.getUserId(), ids, this.getUserLanguage2(),
                        this.languageLevelPrefs.getBrightLevel2().ordinal() + 1, from, into))
                .flatMap(response -> {
                    List<TranslationPracticeCachedModel> rows = new ArrayList<>();
                    for (TranslationPracticeGenerateResponse.GeneratedSentence sentence : response.getSentences()) {
                        // Each row starts with id 0 and carries the requested topic and direction;
                        // the word and spelling come from the generated sentence.
                        rows.add(new TranslationPracticeCachedModel(0, sentence.getWord(), topicId, sentence.getSpelling(), direction));
                    }
                    // Delete, insert and re-read run strictly in that order, so old sentences for
                    // this topic and direction never mix with new ones, and the caller gets the
                    // stored rows rather than the built ones. An empty response still deletes the
                    // old rows, and then inserts none.
                    return dao.delete(topicId, direction).flatMap(deleted -> dao.insertAll(rows)).flatMap(inserted -> dao.get(topicId, direction));
                });
    }

    /**
     * A finished practice: each word counts one more practice, today's visit one more finished
     * practice, and the topic's sentences are used up. Gives the practices finished on all days.
     */
    public final Single<Integer> finishPractice(long topicId, TranslationPracticeDirection direction, List<Long> wordIds) {
        WordsPresenterHolder progressDao = this.owner.wordRepository.progressDao;
        VisitDao visitDao = this.visitRepository.dao;
        // concatMapCompletable updates the words one after another, with each read waiting for the
        // previous write, so an id listed twice is raised by two. An id with no progress row gives
        // an empty Maybe and is skipped. The copy changes only translationPracticeFinished, adding
        // one.
        Completable words = Observable.fromIterable(wordIds).concatMapCompletable(id -> ((Maybe<LearningProgressModel>) progressDao.getById(id))
                .flatMapCompletable(progress -> progressDao.insert(progress.copy(progress.id, progress.creationDate, progress.trainingProgress, progress.trainingError,
                        progress.repetitionStep, progress.repetitionDate, progress.learnedDate, progress.onFastBrain, progress.repetitionFastBrainStep,
                        progress.repetitionFastBrainDate, progress.markedAsKnown, progress.deletedByUser, progress.translationPracticeFinished + 1,
                        progress.translationSentencesFinished)).ignoreElement()));
        // Today's visit is copied with translationPracticeFinished raised by one and every other
        // value passed through unchanged.
        Completable visit = this.visitRepository.getCurrentVisit().flatMapCompletable(today -> visitDao.insert(today.copy(today.id, today.date, today.areDailyTasksFinished,
                today.atLeastOneTaskFinished, today.repeatWordsGoal, today.learnWordsGoal, today.trainWordsGoal, today.difficultWordsGoal, today.wordsInSentencesGoal,
                today.repeatedWordsCount, today.learnedWordsCount, today.trainedWordsCount, today.difficultWordsTrainedCount, today.wordsInSentencesCount,
                today.problemWordsHealedCount, today.learningsWithoutMistakes, today.learnedWordsWithoutMistakes, today.translationPracticeFinished + 1,
                today.sentencesTrainedCount, today.sentencesTrainedExtraCount, today.isEnoughWordsForAdditionalFastBrain)).ignoreElement());
        // The steps run in order, and a failure stops the rest: if the visit update fails, the
        // word counters are already raised and the sentences are kept. When the sum query gives no
        // value, 0 is returned.
        return words.andThen(visit).andThen(this.translationPracticeRepository.dao.delete(topicId, direction).ignoreElement())
                .andThen(((Maybe<Integer>) visitDao.getTranslationPracticeFinishedSum()).defaultIfEmpty(0));
    }

    public final boolean isPracticeSupportedLanguage() {
        // The user language must match a listed tag exactly: "es-US" and "fr" pass, while "es" or
        // "fr-CA" do not. The feature flag must also be on.
        return java.util.Arrays.asList(new String[] { "ar", "cs", "de", "es-US", "fr", "pt", "ru", "tr", "uk" }).contains(this.getUserLanguage2()) && FeatureFlags.isEnabled();
    }
}
