package app.core;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.ServerModelsKt;
import com.daldano.domain.model.vocabulary_task.BrightLevel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Holds the selected language levels, the bright level and the vocabulary test result as string
 * preferences backed by the app's preference store.
 */
public final class LanguageLevelPrefs {
    public static final PropertyInfo[] properties;
    public final VocabularyRepository vocabularyRepository;
    public final BooleanPref languageLevelPref;
    public final BooleanPref brightLevelPref;
    public final Gson gson;
    public final BooleanPref vocabularyTestResultPref;

    static {
        // Order matters: index 0 is the language-level set, 1 the bright level, 2 the test result;
        // the getters index this array by position.
        NoReceiverProperty o = new NoReceiverProperty(LanguageLevelPrefs.class, "selectedLanguageLevelsString", "getSelectedLanguageLevelsString()Ljava/lang/String;", 0);
        PropertyFactory propertyFactory = ReflectionHolder.factory;
        properties = new PropertyInfo[]{propertyFactory.property(o), Formatter.createProperty(LanguageLevelPrefs.class, "brightLevel", "getBrightLevel()Ljava/lang/String;", 0, propertyFactory), Formatter.createProperty(LanguageLevelPrefs.class, "vocabularyTestResult", "getVocabularyTestResult()Ljava/lang/String;", 0, propertyFactory)};
    }

    public LanguageLevelPrefs(AppComponent2 appComponent, VocabularyRepository vocabularyRepository) {
        appComponent.getClass();
        vocabularyRepository.getClass();
        this.vocabularyRepository = vocabularyRepository;
        // The default is the JSON of a one-element set holding the configured level, so a first
        // read still parses as a set.
        this.languageLevelPref = new BooleanPref(appComponent.preferences, "languageLevel", ServerModelsKt.toJson(SetUtils.setOf(appComponent.settings.languageLevel)));
        this.brightLevelPref = new BooleanPref(appComponent.preferences, "brightLevel", appComponent.settings.brightLevel.toString());
        this.gson = new Gson();
        this.vocabularyTestResultPref = new BooleanPref(appComponent.preferences, "vocabularyTestResult", "");
    }

    public final BrightLevel getBrightLevel2() {
        PropertyInfo property = properties[1];
        // valueOf throws if the stored string names no BrightLevel constant, so the stored value
        // must match a constant name exactly.
        return BrightLevel.valueOf((String) this.brightLevelPref.getValue(property));
    }

    public final Set<LanguageLevel> getSelectedLanguageLevels() {
        PropertyInfo property = properties[0];
        // The stored JSON is parsed into a set of levels; a non-null result is required, since the
        // check that follows throws on null.
        Object fromJson = this.gson.fromJson((String) this.languageLevelPref.getValue(property), new LanguageLevelSetType());
        fromJson.getClass();
        return (Set) fromJson;
    }

    // Stores the level as the only selected one and builds a session from its word ids.
    public final LevelSession getWordIdsForLevel(LanguageLevel languageLevel) {
        languageLevel.getClass();
        String json = ServerModelsKt.toJson(SetUtils.setOf(languageLevel));
        PropertyInfo[] propertyArray = properties;
        PropertyInfo property = propertyArray[0];
        this.languageLevelPref.setValue(json, property);
        VocabularyRepository vocabularyRepository = this.vocabularyRepository;
        // This blocks the calling thread until the word-id map is available.
        Long[] ids = (Long[]) ((Map) Observable2.from(vocabularyRepository.levelStore.wordIdsByLevel).blockingGet()).get(languageLevel);
        ArrayList arrayList = null;
        if (ids != null) {
            arrayList = new ArrayList(ids.length);
            for (Long id : ids) {
                arrayList.add(Long.valueOf(id.longValue()));
            }
        }
        // A level missing from the map leaves the list null, and this check throws before any
        // session is created.
        arrayList.getClass();
        return vocabularyRepository.createSession(arrayList);
    }
}
